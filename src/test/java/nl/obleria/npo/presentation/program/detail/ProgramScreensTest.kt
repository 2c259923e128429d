package nl.obleria.npo.presentation.program.detail

import nl.obleria.npo.NpoApplication
import nl.obleria.npo.start.AppHost
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The programs overview from a deep link, then a program's detail: its broadcasts tab first, its
 * broadcast items on the second tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1400dp")
class ProgramScreensTest {

    @Test
    fun programsOpenAProgramWithBroadcastsAndItemsTabs() {
        val host = AppHost().start(AppHost().launcher().putExtra("action_url", "https://www.example/program"))
        host.until { host.texts().containsAll(listOf("De Ochtendshow", "Middag met Mila", "Avondklanken")) }

        host.tap("De Ochtendshow")
        host.until { "Wakker worden met muziek en nieuws." in host.texts() && "De Ochtendshow met gasten uit de muziek." in host.texts() }

        host.tap("Uitzendingen")
        host.until { "Het verkeer in tien jaar" in host.texts() }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
