/*
 * Handles incoming Firebase Cloud Messaging messages and turns them into local notifications. From
 * the data payload, it copies only "action_url" and "identifier" into a JSON string. That string
 * goes to the Hilt-injected NotificationsManager together with the title and body of the message's
 * notification part.
 */
package nl.obleria.npo.presentation.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger2
import org.json.JSONObject

@AndroidEntryPoint
class FirebasePushNotificationService: Hilt_FirebasePushNotificationService() {

    // injected
    @Inject
    lateinit var notificationsManager: NotificationsManager

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Logger2.log("Message received from firebase subscription: " + remoteMessage.data)

        // Keys missing from the payload are left out rather than written as null, so a payload
        // with neither key gives "{}".
        val contentJson = JSONObject()

        if (remoteMessage.data.containsKey("action_url"))
            contentJson.put("action_url", remoteMessage.data.getValue("action_url"))

        if (remoteMessage.data.containsKey("identifier"))
            contentJson.put("identifier", remoteMessage.data.getValue("identifier"))

        // Title and description are null when the message has no notification part, as with
        // data-only messages.
        notificationsManager.showNotification(
            title = remoteMessage.notification?.title,
            description = remoteMessage.notification?.body,
            data = contentJson.toString()
        )
    }
}
