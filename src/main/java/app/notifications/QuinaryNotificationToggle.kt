package app.notifications

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.first

class QuinaryNotificationToggle(private val notificationTopicSubscriptionManager: SettingsStore) {

    val enabledFlow: kotlinx.coroutines.flow.Flow<Boolean>
        get() = notificationTopicSubscriptionManager.flagKFlow()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setFlagJ(enabled)
    }

    /**
     * Reads flagKFlow, the same source as enabledFlow; setEnabled writes setFlagJ instead.
     */
    suspend fun collectEnabled(): Boolean {
        return notificationTopicSubscriptionManager.flagKFlow().first()
    }
}
