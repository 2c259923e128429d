/*
 * Starts NpoApplication under Robolectric and asks NPOPlayerLibrary.createPlayer for a player,
 * expecting a PlayerInitializationException whose message names BITMOVIN_ANALYTICS_LICENSE_KEY.
 */
package nl.telmelia.player.library

import app.ads.NoOpAdDispatcher
import app.analytics.AnalyticsPageFactory
import nl.obleria.npo.NpoApplication
import nl.telmelia.player.library.domain.analytics.model.PageConfiguration
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import ok.PlayerStyleConfig
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The player library as the application starts it, asked for a player as the playback service asks:
 * no player without the analytics licence key the manifest names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class NPOPlayerLibraryTest {

    @Test
    fun aPlayerIsRefusedWithoutTheAnalyticsLicenceKeyTheManifestNames() {
        // assertThrows returns the thrown exception so that its message can be checked. It fails
        // the test if nothing is thrown or if the exception has another type.
        val refusal = assertThrows(NPOPlayerException.PlayerInitializationException::class.java) {
            // It passes a default analytics page, a no-op ad dispatcher and a bundled CSS style,
            // so that only the licence key can cause the refusal.
            NPOPlayerLibrary.createPlayer(
                RuntimeEnvironment.getApplication(),
                AnalyticsPageFactory.create(PageConfiguration("default")),
                NoOpAdDispatcher(),
                PlayerStyleConfig(url = "file:///android_asset/player_supplemental_styling.css", useTopBar = true, useAutoPlay = true),
            )
        }
        // If the message is null, the !! fails the test with a NullPointerException before the
        // check runs.
        assertTrue(refusal.message!!.contains("BITMOVIN_ANALYTICS_LICENSE_KEY"))
    }
}
