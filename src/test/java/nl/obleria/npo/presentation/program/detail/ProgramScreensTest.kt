package nl.obleria.npo.presentation.program.detail

import nl.obleria.npo.NpoApplication
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertTrue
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
        // a programme in the overview is announced by its name, not as on air now
        val programme = host.row("Middag met Mila").contentDescription.toString()
        assertTrue(programme, programme.startsWith("Programma: “Middag met Mila”"))

        host.tap("De Ochtendshow")
        host.until { "Wakker worden met muziek en nieuws." in host.texts() && "De Ochtendshow met gasten uit de muziek." in host.texts() }
        // rows show their audio's length: the broadcast lasts 36000 s, the item 300 s
        val broadcast = host.texts(host.row("De Ochtendshow met gasten uit de muziek."))
        assertTrue(broadcast.toString(), "10u" in broadcast)

        host.tap("Uitzendingen")
        host.until { "Het verkeer in tien jaar" in host.texts() }
        val item = host.texts(host.row("Het verkeer in tien jaar"))
        assertTrue(item.toString(), "5min" in item)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
