package nl.obleria.npo.presentation.player

import android.view.View
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player from the program's start: a tap on the mini-player opens the full player sheet, and
 * play there meets the player library's licence refusal (the playback service is never bound, so
 * nothing loads), and home's live button opens it again on the channel, loading, with no player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class PlayerSheetAppTest {
    private val host = AppHost()

    @Test
    fun theMiniPlayerOpensTheSheetWherePlayStopsAtTheLicenceRefusal() {
        host.start()
        val main = host.top as MainActivity
        main.findViewById<View>(R.id.navFooter).performClick()
        host.until { main.sheet()?.view?.isShown == true }
        val sheet = main.sheet()!!
        val model = main.playerViewModel

        // play: the service that holds the player was refused its player, so nothing is loaded
        sheet.requireView().findViewById<View>(R.id.playPauseButton).performClick()
        host.settle(500)
        assertEquals(PlayerState.DESTROYED, model.playerStateLive.value)
        assertNull(model.currentPlayerItemLive.value)

        // live from home: the channel's token comes from the stand-in server, and the stream waits for
        // a player that the service could not make; the sheet that opens shows it loading
        sheet.dismiss()
        host.until { !sheet.isAdded }
        host.tap("Luister live")
        host.until { model.currentPlayerItemLive.value is LiveRadio }
        host.until { main.sheet()?.view?.isShown == true }
        host.settle(500)
        assertEquals(PlayerState.LOADING, model.playerStateLive.value)
        assertEquals(View.VISIBLE, main.sheet()!!.requireView().findViewById<View>(R.id.loadingIndicator).visibility)
        assertNull(model.player)
    }

    private fun MainActivity.sheet() = supportFragmentManager.findFragmentByTag("PlayerControlSheetFragment") as PlayerControlSheetFragment?

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
