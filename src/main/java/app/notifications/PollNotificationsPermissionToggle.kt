/*
 * Wraps the poll notifications setting in SettingsStore as an observable Flow, a setter and a
 * suspending one-shot read.
 */
package app.notifications

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class PollNotificationsPermissionToggle(private val notificationTopicSubscriptionManager: SettingsStore) {

    fun getEnabledFlow(): Flow<Boolean> = notificationTopicSubscriptionManager.arePollsNotificationsAllowed()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setPollsNotificationsAllowed(enabled)
    }

    /**
     * Reads the stored value once, the same source as getEnabledFlow.
     */
    suspend fun collectEnabled(): Boolean {
        // first() suspends until the store emits, then stops collecting.
        return notificationTopicSubscriptionManager.arePollsNotificationsAllowed().first()
    }
}
