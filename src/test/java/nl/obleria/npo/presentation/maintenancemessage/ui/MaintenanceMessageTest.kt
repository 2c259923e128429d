package nl.obleria.npo.presentation.maintenancemessage.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaintenanceMessageTest {

    /** The card in the app theme: one description of title and text, and the link opens the message. */
    @Test
    fun cardShowsTheMessageAndItsLinkOpensIt() {
        var opened = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaintenanceMessage(
                title = "Storing",
                buttonText = "Lees meer",
                subtitle = "We werken eraan",
                onClick = { opened++ },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val nodes = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

        assertTrue(nodes.any { it.description() == "Storing. We werken eraan" })
        val link = nodes.single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        assertEquals("Open de link met meer informatie", link.description())
        assertEquals("We werken eraan. Meer informatie", link.config[SemanticsProperties.Text].joinToString())

        link.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, opened)
    }
}
