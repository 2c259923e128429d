package app.notifications

import app.prefs.SettingsStore

class LocationNotificationToggle(private val notificationTopicSubscriptionManager: SettingsStore) {

    /**
     * Writes through setFlagL; this toggle exposes no flow to read it back.
     */
    fun setEnabled(enabled: Boolean) {
        notificationTopicSubscriptionManager.setFlagL(enabled)
    }
}
