/*
 * Drives the whole app through AppHost against servers shared by the class. It opens programme
 * pr-1's detail from a launch link and marks it as a favourite with the chip. It then finds the
 * programme under Favorieten in the More menu. Finally it ticks the first row in the edit screen,
 * confirms the removal and expects the empty-list text.
 */
package nl.obleria.npo.presentation.favorite.list

import android.view.View
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.R
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A programme made a favourite on its detail screen shows in the favourites list, and the edit screen removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1200dp")
class FavoritesScreenTest {

    @Test
    fun favouriteAddedOnDetailShowsInListAndIsRemoved() {
        val host = AppHost()
        // The launch intent carries a link to programme pr-1 on the class's servers, with
        // identifier push.
        host.start(host.launcher().putExtra("action_url", servers.servers.baseUrl() + "/programme/pr-1").putExtra("identifier", "push"))
        host.until { "De Ochtendshow" in host.texts() && host.top.findViewById<View>(R.id.favoriteChip)?.isShown == true }
        host.top.findViewById<View>(R.id.favoriteChip).performClick()
        host.settle(1500)

        host.openFromMore("Favorieten")
        host.until { "De Ochtendshow" in host.texts() }

        host.tap("Bewerken")
        host.until { "Alles verwijderen" in host.texts() }
        // The first row's check control must be ticked before the Verwijderen confirmation is
        // offered.
        host.top.findViewById<View>(R.id.first).performClick()
        host.until { "Verwijderen" in host.texts() }
        host.tap("Verwijderen")
        host.until { "Nog niets hier" in host.texts() }
        assertFalse("De Ochtendshow" in host.texts())
    }

    /**
     * One set of servers for the whole class, started before its tests and stopped after them by
     * the ClassRule.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
