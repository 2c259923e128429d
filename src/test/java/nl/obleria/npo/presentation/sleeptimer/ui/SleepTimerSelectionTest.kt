package nl.obleria.npo.presentation.sleeptimer.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1000dp")
class SleepTimerSelectionTest {

    /** A preset copies its hours into the pickers, and Start reports the picked time in milliseconds. */
    @Test
    fun presetThenStartReportsItsDuration() {
        val selected = mutableListOf<Long>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SleepTimerSelection(onTimerSelected = { selected += it }) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        fun click(text: String) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            val nodes = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()
            nodes.single { it.text() == text && SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            looper.idle()
        }

        click("1 uur")
        click("Start")
        assertEquals(listOf(60 * 60 * 1000L), selected)
    }
}
