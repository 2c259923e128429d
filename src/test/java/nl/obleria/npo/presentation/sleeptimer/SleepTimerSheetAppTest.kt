/*
 * After live radio starts, the test waits for the 15-minute preset to be running and then moves
 * the main looper's clock by hand. At 14 minutes the player must still be playing. After one more
 * minute, polled second by second, it must be paused, and the activity-scoped sleep-timer view
 * model must report the timer as stopped.
 */
package nl.obleria.npo.presentation.sleeptimer

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.startWithLiveRadio
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sleep timer behind the licence check: live radio plays, the player's More options open the
 * sleep-timer sheet, and a preset's timer, handed to the playback service, pauses playback when its
 * time has passed on the clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class SleepTimerSheetAppTest {
    private val host = AppHost()

    @Test
    fun aTimerSetInThePlayersSheetPausesPlaybackWhenItRunsOut() {
        val model = host.startWithLiveRadio()
        host.until { "Meer" in host.texts() }
        host.tap("Meer")
        host.until { "Slaaptimer" in host.texts() }
        host.tap("Slaaptimer")
        host.until { host.texts().contains("15 minuten") }

        host.tap("15 minuten")
        host.tap("Start")
        host.until { host.texts().contains("Stop de timer") }
        val clock = shadowOf(Looper.getMainLooper())
        // One minute short of the preset, so playback must still be running.
        clock.idleFor(Duration.ofMinutes(14))
        assertEquals(PlayerState.PLAYING, model.playerStateLive.value)

        clock.idleFor(Duration.ofMinutes(1))
        // Each poll moves the clock one more second before checking, so work scheduled just after
        // the fifteenth minute can run; the loop ends once the state is PAUSED.
        host.until { clock.idleFor(Duration.ofSeconds(1)); model.playerStateLive.value == PlayerState.PAUSED }
        // Scoped to MainActivity, so the provider returns the instance the activity already holds,
        // if there is one.
        val timer = ViewModelProvider(host.top as MainActivity)[SleepTimerViewModel::class.java]
        host.until { clock.idleFor(Duration.ofSeconds(1)); timer.timerActive.value == false }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
