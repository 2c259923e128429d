package nl.obleria.npo.presentation.player

import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.messages.model.toPlayerItem
import app.messages.model.toSourceConfig
import app.player.events.PlayerEventEmitterHolder
import app.player.events.PlayerEventSender
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.presentation.PlayerEvent
import nl.obleria.npo.presentation.workmanager.UnloadPlayerWorker
import nl.telmelia.player.library.PlayerTestHost
import nl.telmelia.player.library.PlayerTestHost.awaitMain
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The playback service as the app starts it: it asks the player library for a player and meets the
 * refusal (the manifest names no analytics licence key); the idle worker's unload event with no
 * player; and the saved progress an episode would start from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayerServiceTestApp::class)
class PlayerServiceTest {
    private val app get() = PlayerTestHost.app as PlayerServiceTestApp

    @Before
    fun setUp() {
        workManager
        PlayerTestHost.start()
    }

    companion object {
        // The work manager as the app configures it, once per process: its worker factory makes
        // the unload worker over the player event bus.
        private val workManager by lazy {
            val app = PlayerTestHost.app
            WorkManager.initialize(
                app,
                Configuration.Builder()
                    .setDefaultProcessName(android.app.Application.getProcessName())
                    .setWorkerFactory(object : WorkerFactory() {
                        override fun createWorker(context: Context, name: String, parameters: WorkerParameters): ListenableWorker? =
                            if (name == UnloadPlayerWorker::class.java.name) UnloadPlayerWorker(context, parameters, PlayerEventSender((PlayerTestHost.app as PlayerServiceTestApp).playerEvents)) else null
                    })
                    .build(),
            )
            WorkManager.getInstance(app)
        }
    }

    @Test
    fun theServiceStartsAndMeetsTheRefusalOfAPlayer() {
        val controller = Robolectric.buildService(PlayerService::class.java)

        // The service does not catch the refusal: its creation fails with it.
        val failure = assertThrows(RuntimeException::class.java) { controller.create() }

        val refusal = generateSequence<Throwable>(failure) { it.cause }.filterIsInstance<NPOPlayerException.PlayerInitializationException>().single()
        assertEquals(true, refusal.message?.contains("BITMOVIN_ANALYTICS_LICENSE_KEY"))
        val service = controller.get()
        assertSame(app.progress, service.playerItemProgressRepository)
        assertNull((service.onBind(Intent(app, PlayerService::class.java)) as PlayerService.PlayerBinder).player)
        assertNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun theIdleWorkerSendsTheUnloadEventWithNoPlayer() {
        val event = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            PlayerEventEmitterHolder(app.playerEvents).get().first()
        }
        val work = OneTimeWorkRequest.from(UnloadPlayerWorker::class.java)

        workManager.enqueue(work)

        awaitMain { workManager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(PlayerEvent.LoadPlayer, runBlocking { withTimeout(5_000) { event.await() } })
    }

    @Test
    fun anEpisodeStartsFromTheProgressSavedUnderTheItemItsSourceNames() {
        val episode = Episode(id = "EP3", mid = "EP3-MID", name = "Aflevering 3", audioUrl = PlayerTestHost.url("/episodes/EP3.mp3"))
        val playing = toSourceConfig(episode, 0.0, false)

        // as the service saves it when the player pauses, and as the player's screen reads it back
        app.progress.savePlayerItemProgress(toPlayerItem(playing)!!, 30.0, null)
        awaitMain { runBlocking { app.progress.getProgressForPlayerItem(episode.identifier) } != null }
        val saved = runBlocking { app.progress.getProgressForPlayerItem(episode.identifier) }!!.progressInSeconds

        assertEquals(30.0, toSourceConfig(episode, saved, false).startOffset, 0.0)
    }
}
