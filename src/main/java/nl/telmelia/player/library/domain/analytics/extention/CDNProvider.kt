/*
 * Maps a stream URL to a CDN label for analytics. getCdnProvider scans a fixed table of host
 * fragments in insertion order and returns the label of the first fragment found anywhere in the
 * URL, ignoring case. When none matches, it returns the URL's host from getBaseDomain instead.
 */
package nl.telmelia.player.library.domain.analytics.extention

import app.time.NullSafety.runOrNullOnError
import java.net.URI

private val CDN_PROVIDERS: Map<String, String> by lazy {
    mapOf(
        "nep.global.ssl.fastly.net" to "NEP-FASTLY",
        "npo-fsly.cdn.streamgate.io" to "NEP-FASTLY",
        "npo-fsly-2.cdn.streamgate.io" to "NEP-FASTLY",
        "cdn.streamgate.nl" to "NEP",
        "pr.lswcdn.net" to "NEP-LSW",
        "cdn.eurovisioncdn.net" to "EUROVISION",
        "npo.prd.cdn.bcms.kpn.com" to "KPN",
        "cdn.bcms.kpn.com" to "KPN",
        "Akamai" to "AKEMAI",
        "icecast.obleria.nl" to "OBLERIA-ICECAST",
        "content.obleria.nl" to "OBLERIA-CONTENT",
        "podcast.telmelia.nl" to "NPO-PODCAST",
        "video.obleria.nl" to "OBLERIA-VIDEO",
        "download.obleria.nl" to "OBLERIA-DOWNLOAD",
        "download.nos.nl" to "NOS",
        "entry.cdn.npoaudio.nl" to "NPOAUDIO",
        // Local
        "file://" to "OFFLINE",
    )
}

private fun getBaseDomain(url: String): String? {
    return runOrNullOnError {
        URI(url).host.removePrefix("www.")
    } as String?
}

// Falls back to the URL's host when no known CDN matches.
fun String.getCdnProvider(): String? {
    val cdnProviders = CDN_PROVIDERS
    for ((key, value) in cdnProviders) {
        if (this.contains(key, ignoreCase = true)) {
            return value
        }
    }

    return getBaseDomain(this)
}
