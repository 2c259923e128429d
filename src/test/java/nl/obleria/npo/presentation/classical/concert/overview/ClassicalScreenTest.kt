/*
 * Starts the whole app through AppHost and goes to the concerts overview by its navigation action.
 * It then opens the filter and picks one program, and checks both the narrowed list and the filter
 * button's label. Every step waits with host.until, because loading and navigation finish
 * asynchronously.
 */
package nl.obleria.npo.presentation.classical.concert.overview

import android.view.View
import android.widget.TextView
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.NavGraphDirections
import nl.obleria.npo.presentation.R
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The classical concerts overview, reached by the route the concerts link takes, filters its list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1200dp")
class ClassicalScreenTest {

    @Test
    fun concertListFilters() {
        val host = AppHost().start()
        // What the concerts link does (MainActivity, in the flavour that has the classical screens).
        (host.top as MainActivity).navController.navigate(NavGraphDirections.r4ConcertAction())
        // Both concerts must show before filtering; otherwise the later absence of one of them
        // would prove nothing.
        host.until { "Bach en Beethoven" in host.texts() && "Kamermuziek aan het water" in host.texts() }

        host.top.findViewById<View>(R.id.filterConcertsButton).performClick()
        host.until { "Avondconcert" in host.texts() }
        host.tap("Avondconcert")
        // Waits for the other concert to disappear, then checks that the chosen one remains and
        // that the label names the choice.
        host.until { "Kamermuziek aan het water" !in host.texts() }
        assertTrue("Bach en Beethoven" in host.texts())
        assertEquals("Avondconcert", host.top.findViewById<TextView>(R.id.filterButtonLabel).text.toString())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
