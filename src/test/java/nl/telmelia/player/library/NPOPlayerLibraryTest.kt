package nl.telmelia.player.library

import app.ads.NoOpAdDispatcher
import app.analytics.AnalyticsPageFactory
import app.time.NullSafety
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.telmelia.player.library.PlayerTestHost.requests
import nl.telmelia.player.library.PlayerTestHost.streamLink
import nl.telmelia.player.library.PlayerTestHost.streamLinks
import nl.telmelia.player.library.PlayerTestHost.url
import nl.telmelia.player.library.domain.analytics.model.PageConfiguration
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.source.MinimumDurationPredicate
import ok.PlayerStyleConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import source.PlayerSourceProvider

/**
 * The player library as the playback service uses it: no player without the analytics licence key
 * the manifest names, and the DRM rule a source passes before it reaches a player.
 */
@RunWith(RobolectricTestRunner::class)
class NPOPlayerLibraryTest {
    @Before
    fun setUp() = PlayerTestHost.start()

    private val now = System.currentTimeMillis() / 1000

    private fun drmSource(jwt: String?) = object : NPOSourceConfig {
        override val uniqueId = "LI_DRM"
        override val streamUrl = url("/live/radio.m3u8?drm=old")
        override val title = "Radio"
        override val isLiveStream = true
        override val drmToken = "old"
        override val drmExpirationInSeconds = now - 10
        override val metadata = jwt?.let { mapOf("jwt" to it) }
    }

    @Test
    fun aPlayerIsRefusedWithoutTheAnalyticsLicenceKeyTheManifestNames() {
        val refusal = assertThrows(NPOPlayerException.PlayerInitializationException::class.java) {
            NPOPlayerLibrary.createPlayer(
                PlayerTestHost.app,
                AnalyticsPageFactory.create(PageConfiguration("default")),
                NoOpAdDispatcher(),
                PlayerStyleConfig(url = "file:///android_asset/player_supplemental_styling.css", useTopBar = true, useAutoPlay = true),
            )
        }
        assertTrue(refusal.message!!.contains("BITMOVIN_ANALYTICS_LICENSE_KEY"))
    }

    @Test
    fun aDrmTokenIsRenewedOnlyOnceItsExpiryHasPassed() {
        assertEquals(true, NullSafety.ifBothNonNull("old" to now - 10, MinimumDurationPredicate))
        assertEquals(false, NullSafety.ifBothNonNull("old" to now + 600, MinimumDurationPredicate))
        assertNull(NullSafety.ifBothNonNull(null to now - 10, MinimumDurationPredicate))
    }

    @Test
    fun aSourceIsRenewedThroughTheStreamLinkItWasResolvedFrom() {
        streamLinks["drm-token"] = streamLink(url("/live/radio.m3u8"), live = true, prid = "LI_NEW", drmToken = "fresh", drmExpiry = now + 3600)
        val provider = PlayerSourceProvider(NPOPlayerLibrary.StreamLinkLoader, Dispatchers.IO)

        val renewed = runBlocking { provider.refresh(drmSource("drm-token")) }

        assertEquals(listOf("POST /stream-link drm-token"), requests.toList())
        assertEquals(url("/live/radio.m3u8"), renewed.streamUrl)
        assertEquals("fresh", renewed.drmToken)
        assertEquals("LI_DRM" to "Radio", renewed.uniqueId to renewed.title)
        assertEquals((now + 3600).toString(), renewed.metadata?.get("drmExpirationInSeconds"))

        requests.clear()
        val unresolved = drmSource(null)
        assertSame(unresolved, runBlocking { provider.refresh(unresolved) })
        assertEquals(emptyList<String>(), requests.toList())
    }
}
