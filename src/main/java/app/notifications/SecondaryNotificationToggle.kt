package app.notifications

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.first

class SecondaryNotificationToggle(  private val notificationTopicSubscriptionManager: SettingsStore) {

    val enabledFlow: kotlinx.coroutines.flow.Flow<Boolean>
        get() = notificationTopicSubscriptionManager.flagBFlow()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setFlagA(enabled)
    }

    /**
     * Reads flagBFlow, the same source as enabledFlow; setEnabled writes setFlagA instead.
     */
    suspend fun collectEnabled(): Boolean {
        return notificationTopicSubscriptionManager.flagBFlow().first()
    }
}
