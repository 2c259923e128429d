/*
 * Keeps a set of favorite ids in DataStore preferences and mirrors it to Firebase Cloud Messaging
 * topics. Toggling an item changes the stored set inside one edit and then subscribes or
 * unsubscribes the matching topic, but only if neither notification preference is stored as false.
 * Every write and topic call runs on a private coroutine scope, so the public methods return
 * before the work finishes. Topic results are only logged, and the stored set is not changed when
 * one fails.
 */
package nl.obleria.npo.data.manager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import app.prefs.FavoriteStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.FavoriteItem
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program
import prefs.PreferenceKeys

class FavoritesManagerImpl(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) : FavoriteStore {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and every later launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * A missing key reads as an empty set, and a new set is emitted whenever the preferences
     * change.
     */
    private val favoritesFlow: Flow<Set<String>> = dataStore.data.map { it[favoritesKey] ?: emptySet() }

    companion object {
        private val favoritesKey = stringSetPreferencesKey("favorites")
        /**
         * Any character other than a letter, digit, '-', '_', '.', '~' or '%' is replaced by '_'.
         */
        private val invalidTopicCharsRegex = Regex("[^a-zA-Z0-9-_.~%]")
    }

    /**
     * The prefix keeps ids of different kinds apart, so a Podcast with id 42 becomes "podcast_42".
     * Any other subtype throws on the caller's thread, because this runs before the launch.
     */
    private fun buildFavoriteId(item: FavoriteItem): String = when (item) {
        is Podcast -> "podcast_${item.id}"
        is Program -> "program_${item.id}"
        is ClassicalPlaylist -> "playlist_${item.id}"
        is ClassicalConcert -> "concert_${item.id}"
        else -> throw IllegalArgumentException("If you added a new FavoriteItem type, you should define a favorite id prefix for it")
    }

    /**
     * For example, "program_a b/c" becomes "program_a_b_c". An id longer than 900 characters keeps
     * only its first 900.
     */
    private fun toTopicName(favoriteId: String): String {
        return favoriteId.substring(0, 900.coerceAtMost(favoriteId.length))
            .replace(invalidTopicCharsRegex, "_")
    }

    private suspend fun subscribeToFavoriteItem(favoriteId: String, subscribe: Boolean) {
        val preferences = dataStore.data.first()
        // A missing flag counts as on; neither may be stored as false for any topic call.
        if (preferences[PreferenceKeys.newEpisodesNotifications] != false
            && preferences[PreferenceKeys.notificationsAllowed] != false
        ) {
            subscribeToTopic(favoriteId, subscribe)
        }
    }

    /**
     * The topic name is sanitized, but the logs show the raw favorite id.
     */
    private fun subscribeToTopic(favoriteId: String, subscribe: Boolean) {
        val topicName = toTopicName(favoriteId)
        if (subscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(topicName)
                .addOnCompleteListener { onSubscribeComplete(favoriteId, it) }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName)
                .addOnCompleteListener { onUnsubscribeComplete(favoriteId, it) }
        }
    }

    private fun onSubscribeComplete(favoriteId: String, task: Task<Void>) {
        if (!task.isSuccessful) {
            Timber.e("Error subscribing to topic $favoriteId")
        } else {
            Timber.i("Subscribed to topic $favoriteId")
        }
    }

    private fun onUnsubscribeComplete(favoriteId: String, task: Task<Void>) {
        if (!task.isSuccessful) {
            Timber.e("Error unsubscribing from topic $favoriteId")
        } else {
            Timber.i("Unsubscribed from topic $favoriteId")
        }
    }

    override fun saveFavorites(list: List<FavoriteItem>) {
        // Duplicate ids collapse into one. The ids come from each item's own favoriteId, not from
        // buildFavoriteId.
        val ids = list.map { it.favoriteId }.toSet()
        scope.launch {
            // The stored set is cleared first, then the new set is written.
            dataStore.edit {
                it[favoritesKey] = emptySet()
            }
            dataStore.edit {
                it[favoritesKey] = ids
            }
        }
    }

    override fun favoritesFlow() = favoritesFlow

    override fun subscribeToNotificationsForAllFavorites(subscribe: Boolean) {
        scope.launch {
            // This uses the stored set at this moment and does not check the notification
            // preferences.
            favoritesFlow().first().forEach {
                subscribeToTopic(it, subscribe)
            }
        }
    }

    override fun addOrRemoveFromFavorites(item: FavoriteItem?, favoriteId: String?) {
        // An explicit favoriteId wins over the item, and if both are null nothing happens.
        val id = favoriteId ?: item?.let { buildFavoriteId(it) } ?: return
        scope.launch {
            var isFavorite = false
            // The read and the write share one edit, so the toggle cannot interleave with another
            // edit.
            dataStore.edit {
                val favorites = it[favoritesKey] ?: emptySet()
                isFavorite = favorites.contains(id)
                it[favoritesKey] = if (isFavorite) {
                    favorites - id
                } else {
                    favorites + id
                }
            }
            // A newly added id is subscribed and a removed one unsubscribed, only after the edit
            // has finished.
            subscribeToFavoriteItem(id, !isFavorite)
        }
    }
}
