/*
 * Reads and writes one SettingsStore flag recording whether the notification permission was asked
 * for.
 */
package app.notifications

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.Flow

class AskedForNotificationPermissionToggle(private val notificationTopicSubscriptionManager: SettingsStore) {

    /**
     * Whether the app has asked for the notification permission.
     */
    fun getEnabledFlow(): Flow<Boolean> = notificationTopicSubscriptionManager.hasAskedForNotificationPermission()

    /**
     * Passing false resets the flag.
     */
    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setAskedForNotificationPermission(enabled)
    }
}
