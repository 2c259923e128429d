package app.notifications

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.first

class TertiaryNotificationToggle(private val notificationTopicSubscriptionManager: SettingsStore) {

    val enabledFlow: kotlinx.coroutines.flow.Flow<Boolean>
        get() = notificationTopicSubscriptionManager.flagFFlow()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setFlagE(enabled)
    }

    /**
     * Reads flagFFlow, the same source as enabledFlow; setEnabled writes setFlagE instead.
     */
    suspend fun collectEnabled(): Boolean {
        return notificationTopicSubscriptionManager.flagFFlow().first()
    }
}
