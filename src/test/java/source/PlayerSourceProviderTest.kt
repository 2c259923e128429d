/*
 * Runs under NpoApplication with a fresh PlayerTestHost server for each test; the server's
 * stream-link answers are keyed by the Authorization header. Every source from drmSource carries
 * an expiry ten seconds in the past, so only its jwt metadata decides whether refresh calls the
 * service.
 */
package source

import app.time.NullSafety
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.NpoApplication
import nl.telmelia.player.library.NPOPlayerLibrary
import nl.telmelia.player.library.PlayerTestHost
import nl.telmelia.player.library.PlayerTestHost.requests
import nl.telmelia.player.library.PlayerTestHost.streamLink
import nl.telmelia.player.library.PlayerTestHost.streamLinks
import nl.telmelia.player.library.PlayerTestHost.url
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.source.MinimumDurationPredicate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The DRM rule a source passes before it reaches a player, with the player library as the application
 * starts it: a token is renewed only once its expiry has passed, through the stream link it was resolved from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class PlayerSourceProviderTest {
    @Before
    fun setUp() = PlayerTestHost.start()

    /**
     * In epoch seconds, the unit drmExpirationInSeconds uses.
     */
    private val now = System.currentTimeMillis() / 1000

    private fun drmSource(jwt: String?) = object : NPOSourceConfig {
        override val uniqueId = "LI_DRM"
        override val streamUrl = url("/live/radio.m3u8?drm=old")
        override val title = "Radio"
        override val isLiveStream = true
        override val drmToken = "old"
        override val drmExpirationInSeconds = now - 10
        // The jwt is sent as the Authorization token when the stream link is requested again.
        // Without it the test expects no request.
        override val metadata = jwt?.let { mapOf("jwt" to it) }
    }

    @Test
    fun anExpiredDrmTokenIsRenewedThroughTheStreamLinkItWasResolvedFrom() {
        // The predicate holds for an expiry 10 s in the past but not for one 600 s ahead, and
        // ifBothNonNull gives null when the token is null.
        assertEquals(true, NullSafety.ifBothNonNull("old" to now - 10, MinimumDurationPredicate))
        assertEquals(false, NullSafety.ifBothNonNull("old" to now + 600, MinimumDurationPredicate))
        assertNull(NullSafety.ifBothNonNull(null to now - 10, MinimumDurationPredicate))

        // The answer is registered under the source's jwt, with a new token that expires in an
        // hour.
        streamLinks["drm-token"] = streamLink(url("/live/radio.m3u8"), live = true, prid = "LI_NEW", drmToken = "fresh", drmExpiry = now + 3600)
        val provider = PlayerSourceProvider(NPOPlayerLibrary.StreamLinkLoader, Dispatchers.IO)

        val renewed = runBlocking { provider.refresh(drmSource("drm-token")) }

        // Exactly one stream-link post, with the jwt as its token.
        assertEquals(listOf("POST /stream-link drm-token"), requests.toList())
        assertEquals(url("/live/radio.m3u8"), renewed.streamUrl)
        assertEquals("fresh", renewed.drmToken)
        // The identity and title stay those of the old source, while the URL and token come from
        // the answer. The answer's expiry lands in metadata as a string.
        assertEquals("LI_DRM" to "Radio", renewed.uniqueId to renewed.title)
        assertEquals((now + 3600).toString(), renewed.metadata?.get("drmExpirationInSeconds"))

        requests.clear()
        val unresolved = drmSource(null)
        // With no jwt, the same object comes back and nothing is requested.
        assertSame(unresolved, runBlocking { provider.refresh(unresolved) })
        assertEquals(emptyList<String>(), requests.toList())
    }
}
