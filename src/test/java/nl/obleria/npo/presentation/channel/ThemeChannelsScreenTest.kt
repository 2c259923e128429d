package nl.obleria.npo.presentation.channel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Choosing a theme channel asks the player to play that channel. The live player offers the theme
 * channels button only where the station has more than one theme channel, which the shipped
 * flavour's station has not, so the sheet is opened on the live player the way that button does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1200dp")
class ThemeChannelsScreenTest {

    @Test
    fun choosingThemeChannelPlaysIt() {
        val host = AppHost().start()
        host.until { "Luister live" in host.texts() }
        host.tap("Luister live")
        host.top.findViewById<android.view.View>(R.id.liveFragment).performClick()
        val activity = host.top as FragmentActivity
        val player = ViewModelProvider(activity)[PlayerViewModel::class.java]
        host.until { player.currentPlayerItemLive.value != null }
        assertNull(player.previousItem.value)

        val live = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        ThemeChannelsFragment().show(live.childFragmentManager, ThemeChannelsFragment::class.java.simpleName)
        host.until { "Themazenders" in host.texts() && "Radio 2" in host.texts() }
        host.tap("Radio 2")
        // The player takes the channel up again: what played before is set aside for it.
        host.until { (player.previousItem.value as? LiveRadio)?.slug == "npo-radio-2" }
        assertEquals("npo-radio-2", (player.currentPlayerItemLive.value as LiveRadio).slug)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
