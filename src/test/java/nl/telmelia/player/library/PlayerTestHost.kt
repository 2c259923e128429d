package nl.telmelia.player.library

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analytics.AnalyticsPageFactory
import app.ads.NoOpAdDispatcher
import app.di.NpoTagModule
import app.player3.Player2
import nl.telmelia.player.library.domain.analytics.model.PageConfiguration
import nl.telmelia.player.library.domain.common.enums.Environment
import ok.PlayerStyleConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a player test needs from its host: the app's setup of the player library (as the
 * application does it), a local server with live and on-demand streams, and a way to let the main
 * looper run until something has happened.
 */
object PlayerTestHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The stream-link answers by player token; the media by path. */
    val streamLinks = mutableMapOf<String, String>()

    /** The requests for stream links and media (analytics events are left out). */
    val requests = mutableListOf<String>()

    fun start() {
        LocalStreamServer.use(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                if (path.startsWith("/stream-link") || path.startsWith("/live/") || path.startsWith("/episodes/")) {
                    synchronized(requests) { requests += "${request.method} $path ${request.getHeader("Authorization").orEmpty()}".trim() }
                }
                return when {
                    path == "/stream-link" -> streamLinks[request.getHeader("Authorization")]?.let { MockResponse().setBody(it) }
                        ?: MockResponse().setResponseCode(401).setBody("""{"status":401,"body":"unknown token"}""")
                    request.requestUrl!!.encodedPath == "/live/radio.m3u8" -> MockResponse().setBody(LIVE_PLAYLIST)
                    path.startsWith("/episodes/") -> MockResponse().setBody(Buffer().write(mp3(EPISODE_SECONDS)))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        // The deployment names the player's analytics licence key in the manifest; the library
        // refuses to make a player without one.
        val applicationInfo = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        applicationInfo.metaData = (applicationInfo.metaData ?: Bundle()).apply { putString(LICENCE_KEY, "test-deployment-key") }
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        NPOPlayerLibrary.init(app, Environment.PROD, emptyList(), npoTag, false)
        synchronized(requests) { requests.clear() }
    }

    /** The app makes one tag per process. */
    private val npoTag by lazy { NpoTagModule().createNpoTag(app) }
    const val LICENCE_KEY = "BITMOVIN_ANALYTICS_LICENSE_KEY"

    fun url(path: String) = LocalStreamServer.server.url(path).toString()

    /** A player as the playback service makes it. */
    fun createPlayer(): Player2 = NPOPlayerLibrary.createPlayer(
        app,
        AnalyticsPageFactory.create(PageConfiguration("default")),
        NoOpAdDispatcher(),
        PlayerStyleConfig(url = "file:///android_asset/player_supplemental_styling.css", useTopBar = true, useAutoPlay = true),
    )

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

    const val EPISODE_SECONDS = 60
    private const val LIVE_PLAYLIST = "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:100\n" +
        "#EXTINF:6.0,\nseg100.aac\n#EXTINF:6.0,\nseg101.aac\n#EXTINF:6.0,\nseg102.aac\n"

    /** A silent constant-bit-rate MP3 (MPEG-1 layer III, 32 kbit/s) of about [seconds]. */
    fun mp3(seconds: Int): ByteArray = ByteArray(seconds * 4000).also { bytes ->
        for (frame in bytes.indices step 144) {
            if (frame + 3 < bytes.size) {
                bytes[frame] = 0xFF.toByte(); bytes[frame + 1] = 0xFB.toByte(); bytes[frame + 2] = 0x10; bytes[frame + 3] = 0xC4.toByte()
            }
        }
    }
}
