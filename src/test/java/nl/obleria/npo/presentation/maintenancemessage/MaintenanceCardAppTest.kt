/*
 * Starts the app and reads the maintenance card's Compose semantics nodes from the view with id
 * maintenanceMessageView. It clicks nodes by invoking their OnClick action rather than by touch.
 * It checks that the card's link opens the app's browser on /web/onderhoud under the servers' base
 * URL and that back returns home. It then checks that the close button hides the card and that a
 * fresh launch still shows none.
 */
package nl.obleria.npo.presentation.maintenancemessage

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The maintenance card on home: its link opens the page in the app's browser, and once closed it stays closed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class MaintenanceCardAppTest {

    @Test
    fun theCardOnHomeOpensItsLinkAndStaysDismissed() {
        val host = AppHost().start()
        host.until { card(host)?.any { it.description() == "Onderhoud vannacht. Tussen 02:00 en 04:00 kan de app even niet alles tonen." } == true }

        card(host)!!.single { it.description() == "Open de link met meer informatie" }.click()
        host.until { host.top is BrowserActivity }
        val page = host.top.findViewById<WebView>(R.id.webview)
        // shadowOf gives the last URL the WebView was asked to load, which must be the card's link
        // under the servers' base URL.
        assertEquals(servers.servers.baseUrl() + "/web/onderhoud", shadowOf(page).lastLoadedUrl)
        (host.top as BrowserActivity).onBackPressedDispatcher.onBackPressed()
        host.until { host.top is MainActivity }

        // the close button: the card's other button
        card(host)!!.single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.description() == null }.click()
        host.until { card(host) == null }

        // the next start of the app shows home without it
        host.launch(host.launcher())
        host.until { host.top is MainActivity && "Kaarten voor het zomerfestival" in host.texts() }
        // The festival banner can appear before a card would, so home gets a further settle before
        // the null check.
        host.settle(2000)
        assertNull(card(host))
    }

    /** The card's semantics nodes, or null while home shows no card. */
    private fun card(host: AppHost): List<SemanticsNode>? {
        // Null unless the holder is visible and has a child; its first child is taken as the
        // Compose root.
        val view = host.find<ViewGroup>(R.id.maintenanceMessageView)?.takeIf { it.visibility == View.VISIBLE && it.childCount > 0 } ?: return null
        // Unmerged nodes, so the card's text and each button come as separate nodes rather than
        // folded into a parent.
        return (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    /**
     * Joins all of a node's content descriptions; null when it has none, which is how the close
     * button is picked out above.
     */
    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    /**
     * Runs the node's click handler directly; config[...] throws when the node has no OnClick, and
     * !! fails when the action is null.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
