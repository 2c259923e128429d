package nl.obleria.npo.presentation.workmanager

import android.app.Application
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.time.Duration
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.licencePlaybackForThisTest
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The idle unload worker from the program's start: live radio paused, the playback service enqueues
 * the worker; the app's work manager has the app's worker factory make it once its delay has passed,
 * and its event unloads the main screen's player. WorkManager reads the time from
 * System.currentTimeMillis: instrumented, it reads the looper's clock, so the 28 minutes can pass.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, instrumentedPackages = ["androidx.work"])
class UnloadPlayerWorkerAppTest {
    private val host = AppHost()

    @Test
    fun livePausedEnqueuesTheUnloadWorkerWhichUnloadsTheMainScreensPlayerAfterItsDelay() {
        licencePlaybackForThisTest()
        host.start()
        val main = host.top as MainActivity
        val player = main.playerViewModel
        host.tap("Luister live")
        host.until { player.playerStateLive.value == PlayerState.PLAYING }

        player.togglePlayback()
        val workManager = WorkManager.getInstance(host.app)
        fun unloadWork() = workManager.getWorkInfosByTag("unload_player_worker").get()
        host.until { player.playerStateLive.value == PlayerState.PAUSED && unloadWork().any { it.state == WorkInfo.State.ENQUEUED } }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(28))

        host.until { unloadWork().any { it.state == WorkInfo.State.SUCCEEDED } }
        host.until { player.playerStateLive.value == PlayerState.INITIAL }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** The unload event's binding to the playback service, behind the licence check, goes once the service's player is unloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, instrumentedPackages = ["androidx.work"])
class UnloadEventBindingAppTest {
    private val host = AppHost()

    @Test
    fun theUnloadEventsBindingToThePlaybackServiceIsReleasedOnceItHasUnloaded() {
        licencePlaybackForThisTest()
        host.start()
        fun bound() = shadowOf(host.app as Application).boundServiceConnections.size
        val before = bound()

        val workManager = WorkManager.getInstance(host.app)
        val unload = OneTimeWorkRequest.Builder(UnloadPlayerWorker::class.java).build()
        workManager.enqueue(unload)
        host.until { workManager.getWorkInfoById(unload.id).get()?.state == WorkInfo.State.SUCCEEDED }
        host.settle()

        assertEquals(before, bound())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
