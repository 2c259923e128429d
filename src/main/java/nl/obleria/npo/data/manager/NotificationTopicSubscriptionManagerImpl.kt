/*
 * Keeps notification settings in a preferences DataStore and keeps Firebase Cloud Messaging topic
 * subscriptions in step with a stored set of topic names. Setters launch an edit on a private
 * scope and return at once. Getters map each preferences snapshot to a boolean, with a default for
 * a missing key. A topic change goes to FirebaseMessaging first, and only a successful task
 * updates the stored set; until a set has been stored, the default topics stand in for it.
 */
package nl.obleria.npo.data.manager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import timber.log.Timber
import app.messages.model.MessageItem
import prefs.PreferenceKeys
import app.prefs.SettingsStore

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class NotificationTopicSubscriptionManagerImpl(
    private val dataStore: DataStore<Preferences>,
    private val buildConfigProvider: MessageItem,
    private val ioDispatcher: CoroutineDispatcher
): SettingsStore {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the others that share this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    // Topics used when no subscriptions have been stored yet
    private val topics = setOf(
        "general",
        "app_de_studio",
        buildConfigProvider.getStatus(),
        "polls",
    )

    /**
     * The caller cannot await this write, so a flow reader sees the new value only after the
     * launched edit completes.
     */
    override fun setGeneralNotificationsAllowed(value: Boolean) {
        scope.launch {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.generalNotifications] = value
            }
        }
    }

    override fun areGeneralNotificationsAllowed(): Flow<Boolean> {
        // A missing key reads as true, so notifications count as allowed until a value is stored.
        return dataStore.data.map { it[PreferenceKeys.generalNotifications] ?: true }
    }

    override fun areNotificationsAllowed(): Flow<Boolean> {
        return dataStore.data.map { it[PreferenceKeys.notificationsAllowed] ?: true }
    }

    override fun subscribeToTopic(topic: String, value: Boolean) {
        scope.launch {
            // Takes a single snapshot; with no stored set, the defaults are used.
            val currentTopics = dataStore.data.first()[PreferenceKeys.existingTopics] ?: topics
            val updatedSet = currentTopics.toMutableSet()

            if (value) {
                // The listener runs when Firebase reports completion, which can be after this
                // coroutine has finished.
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            updatedSet.add(topic)

                            // Stores the change through a fresh edit that re-reads the stored set.
                            // Concurrent calls for different topics therefore each apply their own
                            // change instead of overwriting one another from an old snapshot.
                            updateExistingAppTopicSubscriptions(topic, true)
                            Timber.i("Subscribed to topic: $topic")
                        } else {
                            Timber.e("Failed to subscribe to topic: $topic")
                        }
                    }
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            updatedSet.remove(topic)

                            updateExistingAppTopicSubscriptions(topic, false)
                            Timber.i("Unsubscribed from topic: $topic")
                        } else {
                            Timber.e("Failed to unsubscribe from topic: $topic")
                        }
                    }
            }
        }
    }

    override fun setNewEpisodesNotificationsAllowed(value: Boolean) {
        scope.launch {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.newEpisodesNotifications] = value
            }
        }
    }

    override fun areNewEpisodesNotificationsAllowed(): Flow<Boolean> {
        return dataStore.data.map { it[PreferenceKeys.newEpisodesNotifications] ?: true }
    }

    override fun setNotificationsAllowed(value: Boolean) {
        scope.launch {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.notificationsAllowed] = value
            }
        }
    }

    override fun hasAskedForNotificationPermission(): Flow<Boolean> {
        // Unlike the other flags, this one defaults to false, so the permission counts as not yet
        // asked until it is set.
        return dataStore.data.map { it[PreferenceKeys.askedForPermission] ?: false }
    }

    override fun setAskedForNotificationPermission(value: Boolean) {
        scope.launch {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.askedForPermission] = value
            }
        }
    }

    override fun setPollsNotificationsAllowed(value: Boolean) {
        scope.launch {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.pollsNotifications] = value
            }
        }
    }

    override fun arePollsNotificationsAllowed(): Flow<Boolean> {
        return dataStore.data.map { it[PreferenceKeys.pollsNotifications] ?: true }
    }

    /**
     * Sets value for every stored or default topic. Each subscribeToTopic call runs in its own
     * coroutine, so the order in which they finish is not fixed.
     */
    override fun subscribeToPreferredTopics(value: Boolean) {
        scope.launch {
            val currentTopics = dataStore.data.first()[PreferenceKeys.existingTopics] ?: topics
            val updatedSet = currentTopics.toMutableSet()

            // For example, with nothing stored and value false, each successful unsubscribe
            // removes one topic. The result is an empty stored set, and because that set is not
            // null, the defaults do not come back.
            updatedSet.forEach { topic ->
                subscribeToTopic(topic, value)
            }
        }
    }

    private fun setExistingAppTopicSubscriptions(updatedSet: MutableSet<String>) {
        scope.launch {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.existingTopics] = updatedSet
            }
        }
    }

    private fun updateExistingAppTopicSubscriptions(topic: String, subscribed: Boolean) {
        scope.launch {
            dataStore.edit { prefs ->
                val current = (prefs[PreferenceKeys.existingTopics] ?: topics).toMutableSet()
                if (subscribed) current.add(topic) else current.remove(topic)
                prefs[PreferenceKeys.existingTopics] = current
            }
        }
    }
}
