package nl.obleria.npo.presentation.playedtrack.overview

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.format.DateFormats
import java.time.LocalTime
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.player.PlayerControlSheetFragment
import nl.obleria.npo.start.AppHost
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live player's played button lists the tracks the server has played on the channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1200dp")
class PlayedTracksScreenTest {

    @Test
    fun playedTracksListTheServersTracks() {
        // The list is today's: the track playing now began as the stand-in started, Zomernacht six minutes before,
        // which in the first minutes of a day was the day before.
        val played = listOf("De lange weg") + listOf("Zomernacht").takeIf { LocalTime.now(DateFormats.zone) >= LocalTime.of(0, 7) }.orEmpty()
        val host = AppHost().start()
        host.until { "Luister live" in host.texts() }
        host.tap("Luister live")
        host.top.findViewById<View>(R.id.liveFragment).performClick()
        host.until { "Gedraaid" in host.texts() }
        host.tap("Gedraaid")
        // The played tracks open under the full player sheet that "Luister live" opened; the user closes it.
        val activity = host.top as FragmentActivity
        host.until { activity.supportFragmentManager.fragments.any { it is PlayerControlSheetFragment } }
        activity.supportFragmentManager.fragments.filterIsInstance<PlayerControlSheetFragment>().single().dismiss()
        host.until { host.texts().containsAll(played) }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
