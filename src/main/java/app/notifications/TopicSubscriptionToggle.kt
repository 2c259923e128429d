package app.notifications

import app.prefs.SettingsStore

class TopicSubscriptionToggle( private val notificationTopicSubscriptionManager: SettingsStore) {

    /**
     * The topic string is passed unchanged as the topic name.
     */
    fun setTopicSubscribed(topic: String, enabled: Boolean) {
        notificationTopicSubscriptionManager.subscribeToTopic(topic, enabled)
    }

}
