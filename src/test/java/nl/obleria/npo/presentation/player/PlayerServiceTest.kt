package nl.obleria.npo.presentation.player

import android.content.Intent
import app.messages.model.toPlayerItem
import app.messages.model.toSourceConfig
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.Episode
import nl.telmelia.player.library.PlayerTestHost.awaitMain
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The playback service under the manifest's application: the app's component injects it, and it
 * asks the player library for a player and meets the refusal (the manifest names no analytics
 * licence key). One test in this class: the tag library builds one NpoTag per process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class PlayerServiceTest {

    @Test
    fun theInjectedServiceMeetsTheRefusalOfAPlayerAndAnEpisodeStartsFromItsSavedProgress() {
        val controller = Robolectric.buildService(PlayerService::class.java)

        // The service does not catch the refusal: its creation fails with it.
        val failure = assertThrows(RuntimeException::class.java) { controller.create() }

        val refusal = generateSequence<Throwable>(failure) { it.cause }.filterIsInstance<NPOPlayerException.PlayerInitializationException>().single()
        assertEquals(true, refusal.message?.contains("BITMOVIN_ANALYTICS_LICENSE_KEY"))
        val service = controller.get()
        assertNull((service.onBind(Intent(service, PlayerService::class.java)) as PlayerService.PlayerBinder).player)
        assertNull(shadowOf(service).lastForegroundNotification)

        // The progress the service saves when the player pauses, as the player's screen reads it back.
        val progress = service.playerItemProgressRepository
        val episode = Episode(id = "EP3", mid = "EP3-MID", name = "Aflevering 3", audioUrl = "https://example.invalid/EP3.mp3")
        progress.savePlayerItemProgress(toPlayerItem(toSourceConfig(episode, 0.0, false))!!, 30.0, null)
        awaitMain { runBlocking { progress.getProgressForPlayerItem(episode.identifier) } != null }
        val saved = runBlocking { progress.getProgressForPlayerItem(episode.identifier) }!!.progressInSeconds
        assertEquals(30.0, toSourceConfig(episode, saved, false).startOffset, 0.0)
    }
}
