package nl.obleria.npo.presentation.sleeptimer

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sleep-timer sheet from the player's More options: a preset starts a timer that is handed to the
 * playback service (which the licence refusal keeps from binding, so no playback is paused) and
 * whose countdown runs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class SleepTimerSheetAppTest {
    private val host = AppHost()

    @Test
    fun thePlayersSheetStartsATimerThatRunsOut() {
        host.start()
        host.tap("Luister live")
        host.until { "Meer" in host.texts() }
        host.tap("Meer")
        host.until { "Slaaptimer" in host.texts() }
        host.tap("Slaaptimer")
        host.until { host.composeTexts().contains("15 minuten") }

        host.click("15 minuten")
        host.click("Start")
        host.until { host.composeTexts().contains("Stop de timer") }
        assertTrue(shadowOf(host.app as Application).boundServiceConnections.any { it.javaClass.name.startsWith(SleepTimerService::class.java.name) })

        // The countdown ticks once a second on the main looper: run the clock past its end.
        val clock = shadowOf(Looper.getMainLooper())
        clock.idleFor(Duration.ofMinutes(15))
        host.until { clock.idleFor(Duration.ofSeconds(1)); host.composeTexts().contains("Start") }
        val timer = ViewModelProvider(host.top as MainActivity)[SleepTimerViewModel::class.java]
        assertEquals(false, timer.timerActive.value)
        assertEquals("00:00:00", timer.countDownText.value)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
