/*
 * Builds MessengerViewModel by hand from real collaborators over a MessengerBackend, which
 * supplies a context, the messenger repository, the profile store and stub servers. It also adds a
 * notification-topic manager kept in a preferences DataStore file. Three of the model's LiveData
 * outputs are observed forever from construction, so they update without a lifecycle owner. One
 * test signs in, forces the error state and checks that a reconnect shows loading, connects again
 * and receives a new studio message. The other checks how the poll-notification preference follows
 * its toggle. Both tests wait with awaitUntil, and the backend is closed after each one.
 */
package nl.obleria.npo.presentation.messenger

import analytics.tracking.PageViewTracker
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.audiofocus.MediaPlayerAudioFocusController
import app.fullscreen.ConnectivityMonitor
import app.messenger.MessengerRepositoryProvider
import app.notifications.LocationNotificationToggle
import app.notifications.ProfileNotificationToggle
import app.notifications.NotificationsPermissionToggle
import app.notifications.PollNotificationsPermissionToggle
import app.providers.MessengerChatsProvider
import app.providers.MessengerConnectionSetter
import app.providers.MessengerMessagesProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import messenger.MessengerAudioSender
import messenger.MessengerPhotoSender
import messenger.MessengerVoteSender
import messenger.TextMessageSender
import messenger.actions.ConnectMessengerAction
import messenger.actions.DisconnectMessengerAction
import messenger.actions.ReconnectMessengerAction
import nl.obleria.npo.data.manager.NotificationTopicSubscriptionManagerImpl
import nl.obleria.npo.data.manager.appAnalyticsManager
import nl.obleria.npo.data.repository.MessengerBackend
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.data.repository.appBuild
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.MessengerAuthenticationState
import nl.obleria.npo.domain.model.MessengerConnectionState
import nl.obleria.npo.domain.model.TextBody
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessengerViewModelTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and view model.
     */
    private val backend = MessengerBackend()
    private val repository = backend.messenger
    /**
     * The preferences file lives in the backend context's files directory, and the manager is
     * handed Dispatchers.IO for its work.
     */
    private val topics = NotificationTopicSubscriptionManagerImpl(
        PreferenceDataStoreFactory.create { File(backend.context.filesDir, "topics.preferences_pb") },
        appBuild(),
        Dispatchers.IO
    )
    /**
     * Most collaborators wrap the one repository, so connecting, sending and state all go through
     * the backend. The location and permission toggles share the topic manager.
     */
    private val viewModel = MessengerViewModel(
        MediaPlayerAudioFocusController(backend.context),
        MessengerMessagesProvider(repository),
        MessengerChatsProvider(repository),
        MessengerRepositoryProvider(repository),
        MessengerConnectionSetter(repository),
        ConnectMessengerAction(repository),
        ReconnectMessengerAction(repository),
        DisconnectMessengerAction(repository),
        TextMessageSender(repository),
        MessengerPhotoSender(repository),
        MessengerAudioSender(repository),
        MessengerVoteSender(repository),
        ProfileNotificationToggle(backend.profiles),
        LocationNotificationToggle(topics),
        NotificationsPermissionToggle(topics),
        PollNotificationsPermissionToggle(topics),
        ConnectivityMonitor(backend.context),
        PageViewTracker(appAnalyticsManager())
    )
    /**
     * An empty forever observer keeps each LiveData active, so its value stays current for the
     * awaitUntil checks.
     */
    private val messages = viewModel.messageList.also { it.observeForever { } }
    private val connection = viewModel.connectionState.also { it.observeForever { } }
    private val authentication = viewModel.authenticationState.also { it.observeForever { } }

    /**
     * Releases what the backend opened for this test.
     */
    @After
    fun stop() = backend.close()

    @Test
    fun aRetryReconnectsShowsProgressAndSignsInAgain() {
        // The returned GUID addresses the studio message sent later.
        val guid = backend.register()
        viewModel.connect()
        // ERROR is set only after authentication, so the reconnect starts from a signed-in but
        // failed state.
        awaitUntil { authentication.value == MessengerAuthenticationState.Authenticated }
        viewModel.setState(DataState.ERROR)

        viewModel.reconnect()

        // LOADING is awaited before Connected, showing that the retry passes through progress.
        awaitUntil { viewModel.state.value == DataState.LOADING }
        awaitUntil { connection.value == MessengerConnectionState.Connected }
        backend.servers.chat().sendStudioMessage(guid, "Weer verbonden")
        // The check expects the newest message at index 0, so the studio's reply must be first.
        awaitUntil { texts().firstOrNull() == "Weer verbonden" }
    }

    @Test
    fun pollNotificationsAreOnOnlyWhileBothPermissionsAre() {
        // Observed before it is read, like the fields above. The test expects it to start as true.
        val preference = viewModel.pollNotificationPreferences.also { it.observeForever { } }
        awaitUntil { preference.value == true }

        // The test pins the mapping: passing true turns the preference off, and passing false
        // turns it back on.
        viewModel.togglePushNotificationsForPolls(true)

        awaitUntil { preference.value == false }
        viewModel.togglePushNotificationsForPolls(false)
        awaitUntil { preference.value == true }
    }

    /**
     * Non-text bodies map to null but keep their place, so index 0 stays the newest message
     * whatever its kind.
     */
    private fun texts() = messages.value.orEmpty().map { (it.body as? TextBody)?.text }
}
