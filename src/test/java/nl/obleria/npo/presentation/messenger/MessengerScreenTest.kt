package nl.obleria.npo.presentation.messenger

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import nl.obleria.npo.start.govolteEvents
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.servers.Chat
import stubs.servers.StandInServers

/** The studio chat as a listener reaches it: the messenger deep link, the house rules, registering, chatting, changing the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class MessengerScreenTest {
    private val host = AppHost()

    @Test
    fun aListenerReadsTheHouseRulesRegistersChatsWithTheStudioAndChangesTheProfile() {
        openMessenger(host)
        assertEquals(listOf("contentView index/appje"), host.govolteEvents(servers.servers, "contentView index/appje"))
        val welcome = host.view<View>(R.id.messageList).allViews.filterIsInstance<TextView>().first { "huisregels" in it.text }
        (welcome.text as Spanned).getSpans(0, welcome.text.length, ClickableSpan::class.java).single().onClick(welcome)
        host.until { host.texts().containsAll(listOf("Huisregels", "Houd het gezellig: wees vriendelijk.")) }
        host.view<View>(R.id.okButton).performClick()
        host.until { host.find<View>(R.id.houseRulesText) == null }

        val guid = registerOnTheScreen(host, servers.servers)

        host.view<EditText>(R.id.record_input).setText("Mag ik een plaat aanvragen?")
        host.view<View>(R.id.record_action_button).performClick()
        host.until { host.texts().contains("Mag ik een plaat aanvragen?") }
        // the list shows the message before the chat server has it
        host.until { servers.servers.chat().messages(Chat.receiveChannel(guid)).lastOrNull()?.get("type") == "text" }
        assertEquals("Mag ik een plaat aanvragen?", (servers.servers.chat().messages(Chat.receiveChannel(guid)).last()["body"] as Map<*, *>)["text"])
        servers.servers.chat().sendStudioMessage(guid, "Natuurlijk!")
        host.until { host.texts().contains("Natuurlijk!") }

        host.view<View>(R.id.emptyState).findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_profile, 0)
        host.until { host.find<EditText>(R.id.name)?.text?.toString() == "Anna" }
        host.view<EditText>(R.id.name).setText("Anna de Vries")
        host.view<View>(R.id.actionButton).performClick()
        host.until { servers.servers.profiles().get(guid)?.get("name") == "Anna de Vries" && host.find<View>(R.id.actionButton) == null }

        host.settle() // the changed profile signs the chat in again
        // the profile is deleted elsewhere, so the chat server refuses what this device still sends: the bubble says so
        OkHttpClient().newCall(Request.Builder().url("${servers.servers.baseUrl()}/api/profile/$guid/delete").post(FormBody.Builder().build()).build()).execute().close()
        host.view<EditText>(R.id.record_input).setText("Is daar nog iemand?")
        host.view<View>(R.id.record_action_button).performClick()
        host.until { host.texts().contains("Is daar nog iemand?") }
        host.until { "Niet verzonden" in host.texts(host.row("Is daar nog iemand?")) }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** Opens the messenger by its deep link, as a tapped push does. */
internal fun openMessenger(host: AppHost) {
    host.start(host.launcher().putExtra("action_url", "npo://messenger").putExtra("identifier", "messenger"))
    host.until { host.texts().contains("Welkom bij de studio!") }
}

/** Registers through the profile sheet that the locked input opens; gives the profile's GUID once signed in. */
internal fun registerOnTheScreen(host: AppHost, servers: StandInServers): String {
    host.view<View>(R.id.messageInputTouchArea).performClick()
    host.until { host.find<View>(R.id.actionButton) != null }
    host.view<EditText>(R.id.name).setText("Anna")
    host.view<EditText>(R.id.phone).setText("0612345678")
    host.view<EditText>(R.id.email).setText("anna@example.org")
    host.view<CompoundButton>(R.id.switchPrimary).isChecked = true
    host.view<View>(R.id.actionButton).performClick()
    host.until { servers.profiles().all().size == 1 && host.find<View>(R.id.actionButton) == null }
    host.until { host.find<View>(R.id.messageInputTouchArea) == null }
    return servers.profiles().all().single()["guid"] as String
}

/** The picture of the profile's last photo message as the chat server keeps it, and its content type. */
internal fun keptPhoto(servers: StandInServers, guid: String): Pair<Bitmap, String?> {
    val photo = (servers.chat().messages(Chat.receiveChannel(guid)).last()["body"] as Map<*, *>)["photo"] as Map<*, *>
    OkHttpClient().newCall(Request.Builder().url(photo["original"] as String).build()).execute().use { kept ->
        val bytes = kept.body!!.bytes()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) to kept.header("Content-Type")
    }
}
