package nl.obleria.npo.presentation.player.ondemand

import android.os.Looper
import android.view.View
import java.time.Duration
import java.util.concurrent.TimeUnit
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.PlayerControlSheetFragment
import nl.obleria.npo.presentation.player.startWithEpisodeSheet
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An episode on demand from the program's start, behind the licence check: played from its podcast,
 * it lasts as long as the catalog says; in the player sheet it skips forward, and its pause saves its
 * progress, which home's continue listening shows and from which it plays again (the speed selector's
 * speed reaching the player is PlayerSheetsAppTest's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class OnDemandAppTest {
    private val host = AppHost()

    @Test
    fun anEpisodeSkipsAndPlaysAgainFromTheProgressSavedOnPause() {
        val model = host.startWithEpisodeSheet("achter-de-hit", "De lange weg")
        val main = host.top as MainActivity
        host.tap("Afspelen")
        host.until { model.playerStateLive.value == PlayerState.PLAYING && model.currentPlayerItemLive.value is Episode }
        val player = model.player!!
        assertEquals("ep-1", model.currentPlayerItemLive.value!!.identifier)
        assertEquals(1260.0, player.getDuration(TimeUnit.SECONDS), 0.5)
        val clock = shadowOf(Looper.getMainLooper())

        main.findViewById<View>(R.id.navFooter).performClick()
        host.until { main.sheet()?.view?.isShown == true }
        host.view<View>(R.id.skipForwardButton).performClick()
        assertEquals(15.0, player.getPosition(TimeUnit.SECONDS), 0.5)

        clock.idleFor(Duration.ofSeconds(10))
        assertEquals(25.0, player.getPosition(TimeUnit.SECONDS), 0.5)

        host.view<View>(R.id.playPauseButton).performClick()
        host.until { model.playerStateLive.value == PlayerState.PAUSED }
        val saved = model.playerProgressLive.value!!.progressInSec.toDouble()
        assertEquals(player.getPosition(TimeUnit.SECONDS), saved, 2.0)
        main.sheet()!!.dismiss()
        host.until { main.sheet() == null }

        // Home's continue listening shows the episode; live radio plays, then the episode from where it was paused
        main.findViewById<View>(R.id.home).performClick()
        host.until { "Nee" in host.texts() }
        host.tap("Nee") // home's first question: notifications
        host.until { "Luister live" in host.texts() && "De lange weg" in host.texts() }
        host.tap("Luister live")
        host.until { model.playerStateLive.value == PlayerState.PLAYING && model.currentPlayerItemLive.value is LiveRadio }
        main.sheet()?.dismiss()
        host.until { main.sheet() == null }
        host.tap("De lange weg")
        host.until { model.playerStateLive.value == PlayerState.PLAYING && model.currentPlayerItemLive.value is Episode }
        assertEquals(saved, player.getPosition(TimeUnit.SECONDS), 0.1)
    }

    private fun MainActivity.sheet() = supportFragmentManager.findFragmentByTag("PlayerControlSheetFragment") as PlayerControlSheetFragment?

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
