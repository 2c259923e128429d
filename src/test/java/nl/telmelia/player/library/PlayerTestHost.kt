package nl.telmelia.player.library

import android.app.Application
import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a player test needs from its host besides the manifest's application, whose own start sets up
 * the player library (the manifest names no analytics licence key): a local server with stream links
 * and episodes, and a way to let the main looper run until something has happened.
 */
object PlayerTestHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The stream-link answers by player token. */
    val streamLinks = mutableMapOf<String, String>()

    /** The requests for stream links and episodes (analytics events are left out). */
    val requests = mutableListOf<String>()

    fun start() {
        LocalStreamServer.use(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                if (path.startsWith("/stream-link") || path.startsWith("/episodes/")) {
                    synchronized(requests) { requests += "${request.method} $path ${request.getHeader("Authorization").orEmpty()}".trim() }
                }
                return when {
                    path == "/stream-link" -> streamLinks[request.getHeader("Authorization")]?.let { MockResponse().setBody(it) }
                        ?: MockResponse().setResponseCode(401).setBody("""{"status":401,"body":"unknown token"}""")
                    path.startsWith("/episodes/") -> MockResponse().setBody(Buffer().write(EPISODE))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        synchronized(requests) { requests.clear() }
    }

    fun url(path: String) = LocalStreamServer.server.url(path).toString()

    fun streamLink(streamUrl: String, live: Boolean, prid: String, drmToken: String? = null, drmExpiry: Long? = null) =
        """{"stream":{"streamURL":"$streamUrl","streamProfile":"${if (live) "hls" else "progressive"}","isLiveStream":$live,
           "avType":"audio","drmToken":${drmToken?.let { "\"$it\"" }},"drmExpirationInSeconds":$drmExpiry},
           "metadata":{"prid":"$prid","title":"Title $prid"}}"""

    /** Lets the main looper run (and other threads work) until [condition] holds. */
    fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** An episode's bytes as the server gives them. */
    val EPISODE = ByteArray(240_000) { it.toByte() }
}
