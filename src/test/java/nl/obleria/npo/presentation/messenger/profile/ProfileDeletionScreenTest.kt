/*
 * Registers a profile through the messenger screen, then opens the profile sheet from the empty
 * state's toolbar menu. The test taps the delete button and confirms in the dialog that follows.
 * It then waits until the stub server has no profile for the GUID and the sheet is gone, checks
 * the toast, and waits for the locked input's touch area to return.
 */
package nl.obleria.npo.presentation.messenger.profile

import android.view.View
import androidx.appcompat.widget.Toolbar
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.presentation.messenger.openMessenger
import nl.obleria.npo.presentation.messenger.registerOnTheScreen
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A registered listener deletes the profile from its sheet: the profile service forgets it and the chat locks again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class ProfileDeletionScreenTest {
    private val host = AppHost()

    @Test
    fun deletingTheProfileRemovesItFromTheServerAndLocksTheChat() {
        openMessenger(host)
        val guid = registerOnTheScreen(host, servers.servers)

        // The profile action sits in the toolbar inside the empty state; performIdentifierAction
        // runs it as a menu tap would.
        host.view<View>(R.id.emptyState).findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_profile, 0)
        host.until { host.find<View>(R.id.deleteMessageHistoryButton) != null }
        host.view<View>(R.id.deleteMessageHistoryButton).performClick()
        host.until { "Berichtgeschiedenis verwijderen?" in host.texts() }
        // Taps the dialog's confirm button by its visible text.
        host.tap("Verwijderen")

        // One wait covers both the server and the screen, so neither is checked while the other is
        // still pending.
        host.until { servers.servers.profiles().get(guid) == null && host.find<View>(R.id.deleteMessageHistoryButton) == null }
        assertEquals("Je berichten zijn verwijderd", ShadowToast.getTextOfLatestToast())
        // The touch area returning means the input is locked again and must be registered through
        // once more.
        host.until { host.find<View>(R.id.messageInputTouchArea) != null }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
