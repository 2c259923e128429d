package nl.obleria.npo.presentation.player

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.RunnableScheduler
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.messages.model.toSourceConfig
import app.player.events.PlayerEventSender
import java.time.Duration
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.presentation.workmanager.UnloadPlayerWorker
import nl.telmelia.player.library.NPOPlayerLibrary
import nl.telmelia.player.library.PlayerTestHost
import nl.telmelia.player.library.PlayerTestHost.awaitMain
import nl.telmelia.player.library.PlayerTestHost.streamLink
import nl.telmelia.player.library.PlayerTestHost.streamLinks
import nl.telmelia.player.library.PlayerTestHost.url
import nl.telmelia.player.library.data.extensions.copy
import nl.telmelia.player.library.domain.common.model.JWTString
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/**
 * The playback service as the app binds it: a live channel played from its stream link, an episode
 * whose progress the service saves and which resumes from it, and the idle worker that unloads a
 * paused player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayerServiceTestApp::class)
class PlayerServiceTest {
    private val app get() = PlayerTestHost.app as PlayerServiceTestApp
    private lateinit var controller: ServiceController<PlayerService>

    @Before
    fun setUp() {
        workManager
        PlayerTestHost.start()
        streamLinks["radio-token"] = streamLink(url("/live/radio.m3u8"), live = true, prid = "LI_RADIO")
        controller = Robolectric.buildService(PlayerService::class.java).create()
    }

    companion object {
        private val delayedWork = mutableListOf<Runnable>()
        private var timePassed = 0L

        // The work manager as the app configures it, once per process: its worker factory makes
        // the unload worker over the player event bus; delayed work waits until the test lets the
        // time pass.
        private val workManager by lazy {
            val app = PlayerTestHost.app
            WorkManager.initialize(
                app,
                Configuration.Builder()
                    .setDefaultProcessName(android.app.Application.getProcessName())
                    .setClock { System.currentTimeMillis() + timePassed }
                    .setWorkerFactory(object : WorkerFactory() {
                        override fun createWorker(context: Context, name: String, parameters: WorkerParameters): ListenableWorker? =
                            if (name == UnloadPlayerWorker::class.java.name) UnloadPlayerWorker(context, parameters, PlayerEventSender((PlayerTestHost.app as PlayerServiceTestApp).playerEvents)) else null
                    })
                    .setRunnableScheduler(object : RunnableScheduler {
                        override fun scheduleWithDelay(delayInMillis: Long, runnable: Runnable) {
                            synchronized(delayedWork) { delayedWork += runnable }
                        }
                        override fun cancel(runnable: Runnable) {
                            synchronized(delayedWork) { delayedWork -= runnable }
                        }
                    })
                    .build(),
            )
            WorkManager.getInstance(app)
        }
    }

    private fun bind() = controller.get().onBind(Intent(app, PlayerService::class.java)) as PlayerService.PlayerBinder

    private fun play(binder: PlayerService.PlayerBinder, config: NPOSourceConfig) {
        val player = binder.player!!
        MainScope().launch { player.loadSource(config) }
        awaitMain { player.isPlaying }
    }

    private fun liveChannel() = runBlocking { NPOPlayerLibrary.StreamLinkLoader.loadSourceConfig(JWTString("radio-token")) }
        .copy(metadata = mapOf("TYPE_PLAYER_ITEM_KEY" to "LIVE_AUDIO"), autoPlay = true)

    private fun episode(startOffset: Double) =
        toSourceConfig(Episode(id = "EP3", mid = "EP3", name = "Aflevering 3", audioUrl = url("/episodes/EP3.mp3")), startOffset, false)

    @Test
    fun aLiveChannelPlaysThroughTheServiceUntilItStops() {
        val binder = bind()
        val player = binder.player!!

        play(binder, liveChannel())
        val start = player.getPosition(SECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(10.0, player.getPosition(SECONDS) - start, 0.5)
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification!!
        assertEquals("Title LI_RADIO", notification.extras.getString("android.title"))
        assertEquals("nl.obleria.npo.presentation.MainActivity", shadowOf(notification.contentIntent).savedIntent.component!!.className)
        player.pause()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isPaused)
        service.onTaskRemoved(null)
        assertTrue(shadowOf(service).isStoppedBySelf)
        controller.destroy()
        assertNull(binder.player)
    }

    @Test
    fun anEpisodeResumesFromTheProgressTheServiceSaved() {
        val binder = bind()
        val player = binder.player!!
        play(binder, episode(0.0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

        player.pause()
        awaitMain { runBlocking { app.progress.getProgressForPlayerItem("EP3") } != null }
        val saved = runBlocking { app.progress.getProgressForPlayerItem("EP3") }!!.progressInSeconds
        assertEquals(30.0, saved, 0.5)

        play(binder, episode(saved))
        assertEquals(saved, player.getPosition(SECONDS), 0.3)
    }

    @Test
    fun theIdleWorkerUnloadsAPausedLiveChannel() {
        val binder = bind()
        val player = binder.player!!
        play(binder, liveChannel())

        player.pause()
        awaitMain { synchronized(delayedWork) { delayedWork.isNotEmpty() } }
        // the 28 minutes pass
        timePassed += Duration.ofMinutes(28).toMillis()
        synchronized(delayedWork) { delayedWork.toList().also { delayedWork.clear() } }.forEach(Runnable::run)

        awaitMain { player.sourceConfig == null }
    }
}
