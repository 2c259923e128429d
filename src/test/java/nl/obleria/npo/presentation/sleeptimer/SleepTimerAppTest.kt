package nl.obleria.npo.presentation.sleeptimer

import androidx.lifecycle.ViewModelProvider
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sleep timer from the program's start (More, Slaaptimer): a preset and Start turn the
 * selection into the running countdown, whose end is the preset's length away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class SleepTimerAppTest {
    private val host = AppHost()

    @Test
    fun aPresetStartsTheCountdown() {
        host.start()
        host.openFromMore("Slaaptimer")
        host.until { host.texts().contains("1 uur") }

        host.tap("1 uur")
        host.tap("Start")
        host.until { host.texts().contains("Stop de timer") }

        val timer = ViewModelProvider(host.top as MainActivity)[SleepTimerViewModel::class.java]
        assertEquals(true, timer.timerActive.value)
        val left = timer.countDownText.value.orEmpty()
        assertTrue(left, left.startsWith("01:00:") || left.startsWith("00:59:"))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
