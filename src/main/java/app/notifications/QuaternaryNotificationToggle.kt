package app.notifications

import app.prefs.SettingsStore

class QuaternaryNotificationToggle( private val notificationTopicSubscriptionManager: SettingsStore) {

    /**
     * Read through flagCFlow, while setEnabled writes through setFlagG.
     */
    val enabledFlow: kotlinx.coroutines.flow.Flow<Boolean>
        get() = notificationTopicSubscriptionManager.flagCFlow()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setFlagG(enabled)
    }
}
