package nl.obleria.npo.domain.model

/**
 * The one setting that points the app's servers at this machine, for runs and tests here: the system
 * property `local.server`, for example `http://127.0.0.1:8080`. When it is set, each server URL keeps its
 * path and takes that scheme, host and port; when it is not, the shipped URLs stay as they are.
 */
object LocalServer {
    const val PROPERTY = "local.server"

    fun rewrite(url: String): String {
        val base = System.getProperty(PROPERTY)?.trimEnd('/') ?: return url
        val rest = url.substringAfter("://")
        val slash = rest.indexOf('/')
        return base + if (slash < 0) "" else rest.substring(slash)
    }
}
