package nl.obleria.npo.presentation.messenger

import android.view.View
import android.widget.EditText
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.servers.Chat

/** The studio's reaction to a listener's message: shown on the message, and its tap opens the reactions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class MessengerReactionsScreenTest {
    private val host = AppHost()

    @Test
    fun theStudiosReactionShowsOnTheMessageAndOpensTheReactions() {
        openMessenger(host)
        val guid = registerOnTheScreen(host, servers.servers)
        host.view<EditText>(R.id.record_input).setText("Goedemorgen!")
        host.view<View>(R.id.record_action_button).performClick()
        host.until { host.texts().contains("Verzonden") }

        val sent = servers.servers.chat().messages(Chat.receiveChannel(guid)).last()
        // A reaction is an emoji, sent as the hex digits of its code point.
        servers.servers.chat().react(guid, (sent["id"] as Number).toInt(), "Studio", "1F44D")
        host.until { host.texts().contains("\uD83D\uDC4D") }
        host.tap("\uD83D\uDC4D")
        host.until { host.texts().containsAll(listOf("Reacties op “Goedemorgen!”", "Studio", "\uD83D\uDC4D")) }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
