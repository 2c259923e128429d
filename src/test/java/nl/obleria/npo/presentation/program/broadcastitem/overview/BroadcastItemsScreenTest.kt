package nl.obleria.npo.presentation.program.broadcastitem.overview

import androidx.navigation.Navigation
import app.resources.ViewIds
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.start.AppHost
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The channel's broadcast items, opened by the global action that the home's latest broadcasts
 * and the More menu use, narrowed to one program by the program filter sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1400dp")
class BroadcastItemsScreenTest {

    @Test
    fun broadcastItemsOpenAndTheProgramFilterNarrowsThem() {
        val host = AppHost().start()
        Navigation.findNavController(host.top, ViewIds.navHostFragment).navigate(ViewIds.actionGlobalPodcastsLatest)
        host.until { host.texts().containsAll(listOf("Het verkeer in tien jaar", "Interview met de band van het jaar")) }

        host.tap("Alles")
        host.until { "Middag met Mila" in host.texts() }
        host.tap("Middag met Mila")

        host.until { "Live in de studio: akoestisch optreden" in host.texts() && "Het verkeer in tien jaar" !in host.texts() }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
