package app.notifications

import app.prefs.SettingsStore

class LocationNotificationToggle(private val notificationTopicSubscriptionManager: SettingsStore) {

    /**
     * Subscribes to, or unsubscribes from, the preferred topics; there is no flow to read it back.
     */
    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.subscribeToPreferredTopics(enabled)
    }
}
