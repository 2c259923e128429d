/*
 * Renders two maintenance messages in a bare Compose activity and reads back the text of every
 * node whose role is a button, to check how the link text is joined to each subtitle. The first
 * subtitle holds no full stop, so its link is expected to read "We werken eraan. Meer informatie".
 * The second holds one in "1.2", so only a space is expected before "Meer informatie".
 */
package nl.obleria.npo.presentation.maintenancemessage.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The card's link text (MaintenanceCardAppTest shows the card on home and follows its link). */
@RunWith(RobolectricTestRunner::class)
class MaintenanceMessageTest {

    /** The link follows the text after ". ", or after a space alone where the text holds a "." anywhere. */
    @Test
    fun theLinkFollowsAFullStopOnlyWhereTheTextHasNone() {
        // setup() takes the activity through create, start and resume, so setContent has a window
        // to attach to.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                MaintenanceMessage(title = "Storing", buttonText = "Lees meer", subtitle = "We werken eraan")
                MaintenanceMessage(title = "Nieuw", buttonText = "Lees meer", subtitle = "Versie 1.2 is uit")
            }
        }
        // Running the pending main-looper tasks lets Compose compose and lay out; without it the
        // semantics tree read below could still be empty.
        shadowOf(Looper.getMainLooper()).idle()

        // The first child of the content frame is the view that setContent added.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // That view's own first child is the root holding the semantics tree. Reading with merging
        // off keeps each node's own text rather than text merged up from its children.
        val nodes = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        // Only nodes with the Button role are kept. They stay in tree order, so the first
        // message's link comes first in the expected list.
        val links = nodes.filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        assertEquals(
            listOf("We werken eraan. Meer informatie", "Versie 1.2 is uit Meer informatie"),
            links.map { it.config[SemanticsProperties.Text].joinToString() },
        )
    }
}
