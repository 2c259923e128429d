/*
 * Observes and sets the notifications-allowed flag in SettingsStore, with no one-shot read.
 */
package app.notifications

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.Flow

class NotificationsPermissionToggle( private val notificationTopicSubscriptionManager: SettingsStore) {

    /**
     * Whether notifications are allowed at all.
     */
    fun getEnabledFlow(): Flow<Boolean> = notificationTopicSubscriptionManager.areNotificationsAllowed()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setNotificationsAllowed(enabled)
    }
}
