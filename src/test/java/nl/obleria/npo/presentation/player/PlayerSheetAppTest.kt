package nl.obleria.npo.presentation.player

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.Duration
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mini-player from the program's start, behind the player library's licence check (the test's
 * own metadata entry): live radio from home's live button plays in the full player sheet; the sheet
 * swiped away, the mini-player shows the programme on air with a progress bar that follows the
 * player, and a tap on it opens the sheet again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class PlayerSheetAppTest {
    private val host = AppHost()

    @Before
    fun licence() = licencePlaybackForThisTest()

    @Test
    fun theMiniPlayerFollowsLiveRadioAndOpensTheSheetAgain() {
        host.start()
        val main = host.top as MainActivity
        val model = main.playerViewModel
        val miniPlayer = main.findViewById<View>(R.id.navFooter)

        // the expanded sheet hides the mini-player; swiped away, the sheet leaves it shown
        host.tap("Luister live")
        host.until { model.playerStateLive.value == PlayerState.PLAYING && main.sheet()?.view?.isShown == true }
        assertFalse(miniPlayer.isShown)
        (main.sheet()!!.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_HIDDEN
        host.until { main.sheet() == null && miniPlayer.isShown }

        val title = miniPlayer.findViewById<TextView>(R.id.title).text.toString()
        assertEquals(model.currentProgram.value!!.name, title)
        val bar = miniPlayer.findViewById<ProgressBar>(R.id.progress)
        assertTrue(bar.isShown)
        val before = bar.progress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(before + 30.0, bar.progress.toDouble(), 1.0)

        host.tap(title)
        host.until { main.sheet()?.view?.isShown == true }
    }

    private fun MainActivity.sheet() = supportFragmentManager.findFragmentByTag("PlayerControlSheetFragment") as PlayerControlSheetFragment?

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** The mini-player's play button, behind the licence check: a tap pauses live radio, another plays it again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class MiniPlayerPlayButtonAppTest {
    private val host = AppHost()

    @Test
    fun theMiniPlayersPlayButtonPausesLiveRadioAndPlaysItAgain() {
        val model = host.startWithLiveRadio()
        val main = host.top as MainActivity
        host.until { main.sheet()?.view?.isShown == true }
        (main.sheet()!!.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_HIDDEN
        val button = main.miniPlayer!!.secondaryButton
        host.until { main.sheet() == null && button.isShown && button.isEnabled }

        button.performClick()
        host.until { model.playerStateLive.value == PlayerState.PAUSED }
        button.performClick()
        host.until { model.playerStateLive.value == PlayerState.PLAYING }
    }

    private fun MainActivity.sheet() = supportFragmentManager.findFragmentByTag("PlayerControlSheetFragment") as PlayerControlSheetFragment?

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
