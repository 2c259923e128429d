package nl.obleria.npo.presentation.sleeptimer

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Compose nodes of the shown screens in the top window. */
private fun AppHost.composeNodes(): List<SemanticsNode> {
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
    return views(roots().last()).filterIsInstance<AbstractComposeView>().filter { it.isShown }
        .flatMap { ((it.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)) }
}

private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

internal fun AppHost.composeTexts() = composeNodes().mapNotNull { it.text() }

/** A click on the Compose node showing [text]. */
internal fun AppHost.click(text: String) {
    composeNodes().first { it.text() == text && SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * The sleep timer from the program's start (More, Slaaptimer): a preset and Start turn the
 * selection into the running countdown, whose end is the preset's length away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class SleepTimerAppTest {
    private val host = AppHost()

    @Test
    fun aPresetStartsTheCountdown() {
        host.start()
        host.tap("Meer")
        host.until { host.texts().contains("Slaaptimer") }
        host.tap("Slaaptimer")
        host.until { host.composeTexts().contains("1 uur") }

        host.click("1 uur")
        host.click("Start")
        host.until { host.composeTexts().contains("Stop de timer") }

        val timer = ViewModelProvider(host.top as MainActivity)[SleepTimerViewModel::class.java]
        assertEquals(true, timer.timerActive.value)
        val left = timer.countDownText.value.orEmpty()
        assertTrue(left, left.startsWith("01:00:") || left.startsWith("00:59:"))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
