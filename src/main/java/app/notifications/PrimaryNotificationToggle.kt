package app.notifications

import app.prefs.SettingsStore

class PrimaryNotificationToggle(private val notificationTopicSubscriptionManager: SettingsStore) {

    /**
     * Read through flagHFlow, while setEnabled writes through setFlagI.
     */
    val enabledFlow: kotlinx.coroutines.flow.Flow<Boolean>
        get() = notificationTopicSubscriptionManager.flagHFlow()

    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setFlagI(enabled)
    }
}
