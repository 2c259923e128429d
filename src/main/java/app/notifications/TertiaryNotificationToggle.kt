package app.notifications

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.z

class TertiaryNotificationToggle(private val notificationTopicSubscriptionManager: SettingsStore) {

    val enabledFlow: qi.a_2<Boolean>
        get() = notificationTopicSubscriptionManager.flagFFlow()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setFlagE(enabled)
    }

    /**
     * Reads flagFFlow, the same source as enabledFlow; setEnabled writes setFlagE instead.
     */
    suspend fun collectEnabled(): Boolean {
        return notificationTopicSubscriptionManager.flagFFlow().z()
    }
}
