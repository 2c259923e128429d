package nl.obleria.npo.presentation.workmanager

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.time.Duration
import java.util.concurrent.TimeUnit
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The idle unload worker from the program's start: enqueued as the playback service enqueues it,
 * the app's work manager has the app's worker factory make it once its delay has passed, and its
 * event unloads the main screen's player. WorkManager reads the time from System.currentTimeMillis:
 * instrumented, it reads the looper's clock, so the 28 minutes can pass.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, instrumentedPackages = ["androidx.work"])
class UnloadPlayerWorkerAppTest {
    private val host = AppHost()

    @Test
    fun theUnloadWorkerRunsAfterItsDelayAndTheMainScreenUnloadsThePlayer() {
        host.start()
        val main = host.top as MainActivity
        main.playerViewModel.updatePlayerState(PlayerState.PAUSED)
        val work = OneTimeWorkRequest.Builder(UnloadPlayerWorker::class.java)
            .addTag("unload_player_worker")
            .setInitialDelay(28, TimeUnit.MINUTES)
            .build()
        val workManager = WorkManager.getInstance(host.app)
        workManager.enqueue(work).result.get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(28))

        host.until { workManager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED }
        host.until { main.playerViewModel.playerStateLive.value == PlayerState.INITIAL }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
