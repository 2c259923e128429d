package nl.telmelia.player.library

import android.os.Looper
import app.messages.model.toSourceConfig
import app.player3.Player2
import java.time.Duration
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.Episode
import nl.telmelia.player.library.PlayerTestHost.awaitMain
import nl.telmelia.player.library.PlayerTestHost.createPlayer
import nl.telmelia.player.library.PlayerTestHost.requests
import nl.telmelia.player.library.PlayerTestHost.streamLink
import nl.telmelia.player.library.PlayerTestHost.streamLinks
import nl.telmelia.player.library.PlayerTestHost.url
import nl.telmelia.player.library.domain.common.model.JWTString
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player library as the playback service uses it: a channel's stream link resolved and played,
 * live streams time-shifted and on-demand ones seeked, expired DRM renewed through the stream link.
 */
@RunWith(RobolectricTestRunner::class)
class NPOPlayerLibraryTest {
    @Before
    fun setUp() = PlayerTestHost.start()

    private fun load(player: Player2, config: NPOSourceConfig) {
        var loaded = false
        MainScope().launch {
            player.loadSource(config)
            loaded = true
        }
        awaitMain { loaded && (player.isPaused || player.isPlaying) }
    }

    private fun episode(id: String, startOffset: Double = 0.0) = toSourceConfig(
        Episode(id = id, mid = id, name = "Aflevering $id", audioUrl = url("/episodes/$id.mp3")),
        startOffset,
        isLiveStream = false,
    )

    @Test
    fun aLiveChannelPlaysFromItsStreamLink() {
        streamLinks["radio-token"] = streamLink(url("/live/radio.m3u8"), live = true, prid = "LI_RADIO")
        val player = createPlayer()
        val events = mutableListOf<String>()
        player.eventEmitter.addListener(object : PlayerListener {
            override fun onSourceLoaded(time: Double, playerSource: PlayerSource) {
                events += "loaded live=${playerSource.isLive}"
            }
            override fun onPlaying(time: Double) {
                events += "playing"
            }
            override fun onPaused(time: Double) {
                events += "paused"
            }
        })

        val config = runBlocking { NPOPlayerLibrary.StreamLinkLoader.loadSourceConfig(JWTString("radio-token")) }
        load(player, config)
        awaitMain { player.isPlaying }
        val start = player.getPosition(SECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertTrue(player.isLive)
        assertEquals("LI_RADIO", player.sourceConfig?.uniqueId)
        assertEquals(10.0, player.getPosition(SECONDS) - start, 0.5)
        player.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(player.isPaused)
        assertEquals(-5.0, player.getRemaining(SECONDS), 0.5)
        assertEquals(listOf("loaded live=true", "playing", "paused"), events)
        player.unload()
        assertNull(player.sourceConfig)
    }

    @Test
    fun aPositionIsATimeShiftOnALiveStreamAndASeekOnDemand() {
        streamLinks["radio-token"] = streamLink(url("/live/radio.m3u8"), live = true, prid = "LI_RADIO")
        val player = createPlayer()
        load(player, runBlocking { NPOPlayerLibrary.StreamLinkLoader.loadSourceConfig(JWTString("radio-token")) })
        awaitMain { player.isPlaying }
        val edge = player.getDuration(SECONDS)

        player.setBufferedPosition(edge - 12)
        assertEquals(-12.0, player.getRemaining(SECONDS), 0.5)
        player.setBufferedPosition(edge + 100)
        assertEquals(0.0, player.getRemaining(SECONDS), 0.5)

        load(player, episode("EP1"))
        assertFalse(player.isLive)
        assertEquals(PlayerTestHost.EPISODE_SECONDS.toDouble(), player.getDuration(SECONDS), 0.5)
        player.setBufferedPosition(700.0)
        assertEquals(PlayerTestHost.EPISODE_SECONDS.toDouble(), player.getPosition(SECONDS), 0.01)
        player.setBufferedPosition(20.0)
        assertEquals(20.0, player.getPosition(SECONDS), 0.01)
    }

    @Test
    fun anEpisodeStartsAtItsSavedPosition() {
        val player = createPlayer()

        load(player, episode("EP2", startOffset = 42.0))

        assertEquals(42.0, player.getPosition(SECONDS), 0.01)
        awaitMain { player.isPlaying }
    }

    @Test
    fun anExpiredDrmTokenIsRenewedThroughTheStreamLinkBeforeLoading() {
        val now = System.currentTimeMillis() / 1000
        streamLinks["drm-token"] = streamLink(url("/live/radio.m3u8"), live = true, prid = "LI_DRM", drmToken = "fresh", drmExpiry = now + 3600)
        fun drmSource(expiry: Long) = object : NPOSourceConfig {
            override val uniqueId = "LI_DRM"
            override val streamUrl = url("/live/radio.m3u8?drm=old")
            override val isLiveStream = true
            override val drmToken = "old"
            override val drmExpirationInSeconds = expiry
            override val metadata = mapOf("jwt" to "drm-token")
        }
        val player = createPlayer()

        load(player, drmSource(now + 600))
        assertEquals(url("/live/radio.m3u8?drm=old"), player.sourceConfig?.streamUrl)
        assertEquals(listOf("GET /live/radio.m3u8?drm=old"), requests.toList())

        requests.clear()
        load(player, drmSource(now - 10))
        assertEquals(url("/live/radio.m3u8"), player.sourceConfig?.streamUrl)
        assertEquals("fresh", player.sourceConfig?.drmToken)
        assertEquals(listOf("POST /stream-link drm-token", "GET /live/radio.m3u8"), requests.toList())
    }

    @Test
    fun aPlayerIsOnlyMadeWithTheAnalyticsLicenceKeyTheManifestNames() {
        shadowOf(PlayerTestHost.app.packageManager).getInternalMutablePackageInfo(PlayerTestHost.app.packageName)
            .applicationInfo.metaData.remove(PlayerTestHost.LICENCE_KEY)
        try {
            createPlayer()
            fail("a player was made without a licence key")
        } catch (e: NPOPlayerException.PlayerInitializationException) {
            assertTrue(e.message!!.contains("BITMOVIN_ANALYTICS_LICENSE_KEY"))
        }
    }
}
