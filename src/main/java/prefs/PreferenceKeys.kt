/*
 * Names the DataStore preference keys the app reads and writes, each typed by its value: String,
 * Boolean or a set of Strings. Some keys are functions that build a key on each call, and others
 * are properties built once. The name string decides which stored entry a key reaches, not the
 * Kotlin member, so two members with one name share an entry.
 */
package prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * Keys of the app's entries in the preferences store (`npo_preferences`).
 */
object PreferenceKeys {
    /**
     * A new key object is built on each call. Keys with the same name are equal, so every call
     * reaches the same entry.
     */
    fun messagingTokenKey(): Preferences.Key<String> = stringPreferencesKey("messaging_token")

    fun profileKey(): Preferences.Key<String> = stringPreferencesKey("messenger_profile")

    /** The audio quality's constant name; the migration writes the old highest-quality flag here. */
    val streamQualityKey: Preferences.Key<String> = stringPreferencesKey("stream_quality")

    /**
     * Returns streamQualityKey itself, so audio quality and stream quality read and write one
     * entry.
     */
    fun audioQuality(): Preferences.Key<String> = streamQualityKey

    fun downloadOverMobileData(): Preferences.Key<Boolean> = booleanPreferencesKey("download_over_mobile_data")

    fun autoPlayNextEpisode(): Preferences.Key<Boolean> = booleanPreferencesKey("auto_play_next_episode")

    fun darkTheme(): Preferences.Key<String> = stringPreferencesKey("dark_theme")

    fun dismissedMaintenanceMessageKey(): Preferences.Key<String> = stringPreferencesKey("dismissed_maintenance_message")

    val firstTimeOpened: Preferences.Key<Boolean> = booleanPreferencesKey("first_time_opened")
    val appInBackgroundDate: Preferences.Key<String> = stringPreferencesKey("app_in_background_date")
    val rejectedPowerSavingExemption: Preferences.Key<Boolean> = booleanPreferencesKey("rejected_power_saving_exemption")
    val resetPushSettings: Preferences.Key<Boolean> = booleanPreferencesKey("reset_push_settings")
    val inAppReviewRequest: Preferences.Key<String> = stringPreferencesKey("in_app_review_request")
    val hasAskedForUpdate: Preferences.Key<Boolean> = booleanPreferencesKey("has_asked_for_update")
    val manualQueueKey: Preferences.Key<String> = stringPreferencesKey("manual_queue")

    /**
     * Renaming any of these strings leaves values stored under the old name unread.
     */
    val generalNotifications: Preferences.Key<Boolean> = booleanPreferencesKey("general_notifications")
    val notificationsAllowed: Preferences.Key<Boolean> = booleanPreferencesKey("notifications_allowed")
    val newEpisodesNotifications: Preferences.Key<Boolean> = booleanPreferencesKey("new_episodes_notifications")
    val pollsNotifications: Preferences.Key<Boolean> = booleanPreferencesKey("polls_notifications")
    val askedForPermission: Preferences.Key<Boolean> = booleanPreferencesKey("asked_for_notification_permission")
    /**
     * Holds a set of strings; each write stores the whole set in place of the old one.
     */
    val existingTopics: Preferences.Key<Set<String>> = stringSetPreferencesKey("existing_topics")
}
