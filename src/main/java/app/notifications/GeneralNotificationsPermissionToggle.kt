/*
 * Wraps the general-notifications setting in SettingsStore as an observable Flow, a setter and a
 * suspending one-shot read.
 */
package app.notifications

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class GeneralNotificationsPermissionToggle(  private val notificationTopicSubscriptionManager: SettingsStore) {

    fun getEnabledFlow(): Flow<Boolean> = notificationTopicSubscriptionManager.areGeneralNotificationsAllowed()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setGeneralNotificationsAllowed(enabled)
    }

    /**
     * Reads the stored value once, the same source as getEnabledFlow.
     */
    suspend fun collectEnabled(): Boolean {
        // first() suspends until the store emits, then stops collecting.
        return notificationTopicSubscriptionManager.areGeneralNotificationsAllowed().first()
    }
}
