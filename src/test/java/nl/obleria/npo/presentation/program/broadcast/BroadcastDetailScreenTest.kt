/*
 * Starts the app, opens the guide from the More menu, taps the broadcast on air, and waits for
 * BroadcastDetailFragment to be the screen shown and for its texts.
 */
package nl.obleria.npo.presentation.program.broadcast

import androidx.fragment.app.FragmentActivity
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.start.AppHost
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class BroadcastDetailScreenTest {
    /** The broadcast on air, tapped in the guide, opens its detail screen with the server's data and its items. */
    @Test
    fun theBroadcastOnAirInTheGuideOpensItsDetail() {
        val host = AppHost().start()
        host.openFromMore("Gids")
        host.until { "De Ochtendshow" in host.texts() }
        host.tap("De Ochtendshow")
        // shown flattens the child fragments of every top-level fragment and takes the last,
        // giving null while none exists, which keeps the wait going.
        host.until { shown(host) is BroadcastDetailFragment }
        host.until { host.texts().containsAll(listOf("De Ochtendshow met gasten uit de muziek.", "Uitzending", "Interview met de band van het jaar")) }
    }

    /** The navigation host's current screen. */
    private fun shown(host: AppHost) =
        (host.top as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()

    companion object {
        // ClassRule on the static getter starts the servers once for the whole class.
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
