/*
 * Has the stub chat server send a two-answer poll to a freshly registered profile. The listener
 * picks the second answer and votes, and the test checks that the server received the poll and
 * answer ids. The server then sends the tally, and the test waits for the counted result. The
 * message list's row count is taken once the poll shows, so the final check shows that the vote
 * adds no row and the result adds exactly one.
 */
package nl.obleria.npo.presentation.messenger

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.servers.Chat

/** A poll the studio sends: the listener's vote reaches the server, and the counted result shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class MessengerPollScreenTest {
    private val host = AppHost()

    @Test
    fun aPollFromTheStudioTakesTheVoteAndShowsTheCountedResult() {
        openMessenger(host)
        val guid = registerOnTheScreen(host, servers.servers)
        // Each answer has an id and a text. The test taps by text, but the server must receive the
        // id, so tapping "Het tweede" must arrive as "a2".
        val answers = listOf(mapOf("id" to "a1", "text" to "Het eerste"), mapOf("id" to "a2", "text" to "Het tweede"))
        servers.servers.chat().sendPoll(guid, mapOf("identifier" to "poll-1", "question" to "Welk nummer?", "view" to "list", "status" to "open", "answers" to answers))
        host.until { host.texts().containsAll(listOf("Welk nummer?", "Het tweede")) }
        // Counted only after the poll is on screen, so the baseline already includes the poll's
        // row.
        val rows = host.view<RecyclerView>(R.id.messageList).adapter!!.itemCount

        host.tap("Het tweede")
        host.tap("Stem")
        // Waiting for the action button to go away marks the vote as handled before the server's
        // last message is read.
        host.until { host.find<View>(R.id.action_button) == null }
        assertEquals(mapOf("poll" to "poll-1", "answer" to "a2"), servers.servers.chat().messages(Chat.receiveChannel(guid)).last()["body"])
        servers.servers.chat().sendPollResult(guid, "poll-1")
        // With the single vote on a2, the tally reads "1 stemmen", with 100% for the chosen answer
        // and 0% for the other.
        host.until { host.texts().containsAll(listOf("1 stemmen", "0%", "100%")) }
        // the vote is shown as its poll's chosen answer, not as a message: the result is the one row added
        assertEquals(rows + 1, host.view<RecyclerView>(R.id.messageList).adapter!!.itemCount)
    }

    /**
     * A static class rule: one set of servers runs for all tests of the class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
