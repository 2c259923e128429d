/*
 * Robolectric test that starts the app through AppHost on a tall 360×3000dp screen, taps the
 * "Meer" tab and checks that the More menu lists the expected entries in their order, with the
 * Servers rule shared by the class.
 */
package nl.obleria.npo.presentation.more

import nl.obleria.npo.NpoApplication
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h3000dp")
class MoreMenuTest {

    /** The shipped flavour (the default) lists its entries, then other channels and settings (a tall screen shows them all). */
    @Test
    fun moreTabListsTheShippedFlavoursEntries() {
        val host = AppHost().start()
        host.tap("Meer")
        val entries = listOf(
            "Nieuws", "Podcasts", "Gids", "Programma's", "Favorieten", "Wachtrij", "Downloads", "Slaaptimer",
            "Andere zenders", "Instellingen",
        )
        // Waits for every entry before comparing, since the menu may render only after the tap has
        // been handled.
        host.until { host.texts().containsAll(entries) }
        // Filtering the visible texts to the expected entries keeps their on-screen order, so the
        // assertion checks order as well as presence, while other texts are dropped.
        assertEquals(entries, host.texts().filter { it in entries })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
