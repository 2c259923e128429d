package nl.obleria.npo.presentation.search.overview

import android.os.Looper
import android.view.inputmethod.EditorInfo
import java.time.Duration
import android.widget.EditText
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class SearchScreenTest {
    /** The search tab: a query shows the server's results, the search is kept, and the history is cleared. */
    @Test
    fun aSearchShowsResultsStoresTheQueryAndClearsHistory() {
        val host = AppHost().start()
        host.tap("Zoeken")
        host.until { host.top.findViewById<EditText>(R.id.searchInput)?.isShown == true }
        val input = host.top.findViewById<EditText>(R.id.searchInput)
        input.requestFocus()
        input.setText("hit")
        typingPause()
        host.until { "Achter de hit" in host.texts() }
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        host.tap("Annuleren")
        typingPause()
        input.requestFocus()
        host.until { "hit" in host.texts() && "Wissen" in host.texts() }
        host.tap("Wissen")
        host.settle(1000)
        assertFalse("hit" in host.texts())
    }

    /** The search bar waits for a pause in typing (500 ms on the main looper's clock). */
    private fun typingPause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
