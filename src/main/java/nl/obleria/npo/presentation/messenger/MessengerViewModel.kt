/*
 * Holds the messenger screen's state and routes user actions to messenger actions, senders and
 * notification toggles. The connection lifecycle runs through connect, reconnect and disconnect,
 * each launched in viewModelScope. Connect and reconnect first mark the connection as Connecting
 * and set state to LOADING before running their action. Authentication, connection and
 * message-list flows are exposed as LiveData, while state and newMessage are plain MutableLiveData
 * written by the screen-facing methods. Poll notification preferences are combined from two
 * permission toggles, and togglePushNotificationsForPolls changes several toggles together.
 */
package nl.obleria.npo.presentation.messenger

import android.Manifest
import android.content.Context
import analytics.PageTracking
import analytics.tracking.PageViewTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.audiofocus.MediaPlayerAudioFocusController
import app.extensions.openAppSettings
import app.fullscreen.ConnectivityMonitor
import app.messenger.MessengerRepositoryProvider
import app.notifications.LocationNotificationToggle
import app.notifications.NotificationsPermissionToggle
import app.notifications.PollNotificationsPermissionToggle
import app.notifications.ProfileNotificationToggle
import app.providers.MessengerChatsProvider
import app.providers.MessengerConnectionSetter
import app.providers.MessengerMessagesProvider
import app.resources.StringIds
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import messenger.actions.ConnectMessengerAction
import messenger.actions.DisconnectMessengerAction
import messenger.actions.ReconnectMessengerAction
import messenger.MessengerAudioSender
import messenger.MessengerPhotoSender
import messenger.TextMessageSender as MessengerTextSender
import messenger.MessengerVoteSender
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.MessengerConnectionState
import nl.obleria.npo.presentation.util.Util
import java.io.File

class MessengerViewModel(
    val audioFocusManager: MediaPlayerAudioFocusController,
    private val getMessengerAuthenticationState: MessengerMessagesProvider,
    private val getMessengerConnectionState: MessengerChatsProvider,
    private val getMessengerMessageList: MessengerRepositoryProvider,
    private val updateMessengerConnectionState: MessengerConnectionSetter,
    private val connectMessenger: ConnectMessengerAction,
    private val reconnectMessenger: ReconnectMessengerAction,
    private val disconnectMessenger: DisconnectMessengerAction,
    private val sendTextMessageToMessenger: MessengerTextSender,
    private val sendPhotoMessageToMessenger: MessengerPhotoSender,
    private val sendAudioMessageToMessenger: MessengerAudioSender,
    private val sendVoteToMessenger: MessengerVoteSender,
    private val subscribeToMessengerNotifications: ProfileNotificationToggle,
    private val subscribeToPreferredNotificationTopics: LocationNotificationToggle,
    private val notificationsPermission: NotificationsPermissionToggle,
    private val pollNotificationsPermission: PollNotificationsPermissionToggle,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {

    /**
     * Screen loading state. It starts at DataState.INITIAL, connect and reconnect set it to
     * LOADING, and setState can set it to any value.
     */
    val state = MutableLiveData(DataState.INITIAL)

    val online = connectivityHelper.state.asLiveData()
    /**
     * Read once when the view model is built, unlike online, which keeps following
     * connectivityHelper.state as LiveData.
     */
    val isOnline = connectivityHelper.isConnected()

    // True only while both the general and the poll notification permission are enabled
    val pollNotificationPreferences =
        liveData {
            // distinctUntilChanged drops repeated results. For example, general true with poll
            // false emits false, and a later change to general false gives false again, so nothing
            // new is emitted.
            combine(
                notificationsPermission.getEnabledFlow(),
                pollNotificationsPermission.getEnabledFlow(),
            ) { generalPermission, pollPermission ->
                generalPermission && pollPermission
            }
                .distinctUntilChanged()
                .collectLatest { emit(it) }
        }

    val newMessage = MutableLiveData<Message>()

    /**
     * Each read of this getter builds a new LiveData from the flow; connectionState and
     * messageList work the same way.
     */
    val authenticationState
        get() = getMessengerAuthenticationState.getFlow().asLiveData()

    val connectionState
        get() = getMessengerConnectionState.getFlow().asLiveData()

    val messageList
        get() = getMessengerMessageList.getFlow().asLiveData()

    fun reconnect() {
        viewModelScope.launch {
            // Disconnects first, then marks the connection as Connecting and sets state to
            // LOADING. The reconnect action therefore starts from a dropped connection while the
            // screen already shows loading.
            disconnectMessenger.run()
            updateMessengerConnectionState.setConnectionState(MessengerConnectionState.Connecting)
            state.value = DataState.LOADING
            reconnectMessenger.run()
        }
    }

    fun sendAudioMessage(audio: File) {
        sendAudioMessageToMessenger.send(audio)
    }

    fun sendPhotoMessage(bitmapUri: String, text: String, isFromCameraUsage: Boolean) {
        sendPhotoMessageToMessenger.send(bitmapUri, text, isFromCameraUsage)
    }

    fun sendTextMessage(text: String) {
        sendTextMessageToMessenger.send(text)
    }

    /**
     * Suspends and returns whatever the vote sender's send returns, so it must be called from a
     * coroutine.
     */
    suspend fun sendVote(pollId: String, optionId: String) = sendVoteToMessenger.send(pollId, optionId)

    fun trackPageView() {
        trackPageLoad.trackPageView(PageTracking.MessengerIndex)
    }

    fun addMessage(message: Message) {
        newMessage.value = message
    }

    fun setState(state: DataState) {
        // Set inside viewModelScope, which runs on the main dispatcher, so setState can be called
        // from any thread without posting the value by hand.
        viewModelScope.launch {
            this@MessengerViewModel.state.value = state
        }
    }

    fun showPermissionDialog(context: Context, requestedPermission: String) {
        // Only CAMERA and RECORD_AUDIO show a dialog; any other permission string does nothing.
        if (requestedPermission == Manifest.permission.CAMERA) showAlertDialog(
            context,
            StringIds.cameraPermissionTitle,
            StringIds.cameraPermissionMessage,
        ) else if (requestedPermission == Manifest.permission.RECORD_AUDIO) showAlertDialog(
            context,
            StringIds.microphonePermissionTitle,
            StringIds.microphonePermissionMessage,
        )
    }

    private fun showAlertDialog(context: Context, title: Int, message: Int) {
        // The positive button opens the app's system settings so the user can grant the permission
        // there, and cancel just closes the dialog.
        Util.showDialog(
            context,
            title,
            message,
            positiveButton = StringIds.openSettings,
            negativeButton = android.R.string.cancel,
            onPositiveClick = { context.openAppSettings() },
            onNegativeClick = {},
        )
    }

    fun togglePushNotificationsForPolls(enable: Boolean) {
        viewModelScope.launch {
            // Takes only the current value of the general permission flow, then stops collecting.
            val generalPermission = notificationsPermission.getEnabledFlow().first()
            if (generalPermission) {
                pollNotificationsPermission.setEnabled(!enable)
                subscribeToMessengerNotifications.setEnabled(!enable)
            } else {
                // When general permission is off, enable is ignored and all four toggles are
                // switched on, including location topics.
                pollNotificationsPermission.setEnabled(true)
                notificationsPermission.setEnabled(true)
                subscribeToPreferredNotificationTopics.setEnabled(true)
                subscribeToMessengerNotifications.setEnabled(true)
            }
        }
    }

    fun connect() {
        viewModelScope.launch {
            // Marks the connection as Connecting and sets state to LOADING before the connect
            // action runs, so the screen shows loading during the attempt.
            updateMessengerConnectionState.setConnectionState(MessengerConnectionState.Connecting)
            state.value = DataState.LOADING
            connectMessenger.run()
        }
    }

    fun disconnect() {
        viewModelScope.launch {
            // Unlike connect and reconnect, this leaves state and the connection state unchanged.
            disconnectMessenger.run()
        }
    }

}
