package app.notifications

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.z

class SecondaryNotificationToggle(  private val notificationTopicSubscriptionManager: SettingsStore) {

    val enabledFlow: qi.a_2<Boolean>
        get() = notificationTopicSubscriptionManager.flagBFlow()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setFlagA(enabled)
    }

    /**
     * Reads flagBFlow, the same source as enabledFlow; setEnabled writes setFlagA instead.
     */
    suspend fun collectEnabled(): Boolean {
        return notificationTopicSubscriptionManager.flagBFlow().z()
    }
}
