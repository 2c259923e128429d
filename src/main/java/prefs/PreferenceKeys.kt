package prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys of the messenger's entries in the app's preferences store.
 */
object PreferenceKeys {
    fun messagingTokenKey(): Preferences.Key<String> = stringPreferencesKey("messaging_token")

    fun profileKey(): Preferences.Key<String> = stringPreferencesKey("messenger_profile")
}
