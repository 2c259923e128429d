package nl.obleria.npo.data.repository

import android.os.Looper
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.MessageState
import nl.obleria.npo.domain.model.MessengerAuthenticationState
import nl.obleria.npo.domain.model.MessengerConnectionState
import nl.obleria.npo.domain.model.TextBody
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MessengerRepositoryImplTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets fresh servers, a fresh
     * store and a fresh Firebase set-up. These are released in stop().
     */
    private val backend = MessengerBackend()
    /**
     * A getter over the backend's lazy property, so every use reaches the same repository, which
     * is created on first access.
     */
    private val repository get() = backend.messenger

    @After
    fun stop() = backend.close()

    @Test
    fun aReconnectSignsInWithTheTokenTheServerGaveAndKeepsReceiving() {
        val guid = backend.register()
        signIn()
        val chat = backend.servers.chat()

        // reconnect is called on an already authenticated session. The test then needs both the
        // Connected state and a message received after it, which shows that the new connection
        // signs in again.
        repository.reconnect()
        awaitUntil { repository.getConnectionState().value == MessengerConnectionState.Connected }
        chat.sendStudioMessage(guid, "Nog steeds verbonden?")

        awaitUntil { texts().firstOrNull() == "Nog steeds verbonden?" }
        assertEquals(MessengerAuthenticationState.Authenticated, repository.getAuthenticationState().value)
    }

    @Test
    fun historyComesNewestFirstOwnMessagesGoOnTopAndUpdatesKeepTheirPlace() {
        val guid = backend.register()
        val chat = backend.servers.chat()
        // Both studio messages are sent before sign-in, so they can only reach the list through
        // the history loaded when the socket starts.
        chat.sendStudioMessage(guid, "eerste")
        chat.sendStudioMessage(guid, "tweede")

        signIn()
        // The history is expected newest first, so tweede comes before eerste.
        awaitUntil { texts() == listOf("tweede", "eerste") }
        repository.sendTextMessage("derde")
        // The own message goes on top and must reach SENT before its neighbours are changed.
        // Otherwise the list indices used below could still shift.
        awaitUntil { texts() == listOf("derde", "tweede", "eerste") && messages()[0].status == MessageState.SENT }
        val second = messages()[1]
        // An update on the chat-update channel for this guid, with the id of an existing message,
        // replaces that message's text in place at index 1.
        chat.publish("chat-update-$guid", item(second.id, "text", mapOf("text" to "tweede, verbeterd")))
        awaitUntil { texts() == listOf("derde", "tweede, verbeterd", "eerste") }
        // The revoke repeats the message's id, text and original creation time in epoch seconds,
        // and it must remove that message from the bottom of the list.
        chat.publish("chat-revoke-$guid", item(messages()[2].id, "text", mapOf("text" to "eerste"), createdAt = messages()[2].created!!.toEpochSecond()))

        awaitUntil { texts() == listOf("derde", "tweede, verbeterd") }
    }

    @Test
    fun aTextThatCannotBeSentStaysOnTopMarkedAsFailed() {
        // There is no registered profile and no sign-in here, so the send cannot succeed.
        repository.sendTextMessage("Niemand luistert")

        // The failed text stays in the list with status ERROR instead of being dropped.
        awaitUntil { messages().firstOrNull()?.status == MessageState.ERROR }
        assertEquals(listOf("Niemand luistert"), texts())
    }

    @Test
    fun aVoteThatCannotBeSentIsNotTakenAndTheListenerIsTold() {
        // With no profile or connection, sendVote must report false.
        val taken = runBlocking { repository.sendVote("poll-1", "a2") }

        assertFalse(taken)
        // The toast is posted on the main looper, so the looper is idled before the latest toast
        // text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Er is een fout opgetreden tijdens het verzenden van uw stem. Probeer het opnieuw", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aProfileTheServerDoesNotKnowIsForgottenWithItsToken() {
        val guid = backend.register()
        // Deleting the message history on the profile server leaves the app holding a guid that
        // the server no longer knows.
        runBlocking { backend.profiles.deleteMessageHistory(guid) {} }

        repository.startSocket()

        // Starting the socket with the unknown profile must clear the stored profile, empty the
        // messaging token and set the state to Unregistered. All three conditions are awaited
        // together.
        awaitUntil {
            backend.storedProfile() == null && runBlocking { backend.manager.getMessagingToken().first() } == "" &&
                repository.getAuthenticationState().value == MessengerAuthenticationState.Unregistered
        }
    }

    private fun signIn() {
        repository.startSocket()
        awaitUntil { repository.getAuthenticationState().value == MessengerAuthenticationState.Authenticated }
    }

    private fun messages(): List<Message> = repository.getMessageList().value

    private fun texts() = messages().map { (it.body as? TextBody)?.text }

    /**
     * Builds the payload map for a server-origin item. createdAt defaults to the current time in
     * epoch seconds, matching the seconds passed for the revoke above.
     */
    private fun item(id: Int, type: String, body: Map<String, Any>, createdAt: Long = System.currentTimeMillis() / 1000) = mapOf(
        "id" to id, "type" to type, "origin" to "server", "from" to mapOf("name" to "Studio"), "body" to body,
        "notify_user" to 0, "created_at" to createdAt, "reactions" to emptyList<Any>()
    )
}
