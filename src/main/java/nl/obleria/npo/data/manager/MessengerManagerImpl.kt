/*
 * Stores a user profile and a messaging token in a preferences DataStore and exposes both as
 * flows. Writes are launched on a private scope and return at once, so callers cannot await them.
 * Profiles are kept as JSON text under one key and decoded on every emission.
 */
package nl.obleria.npo.data.manager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.prefs.ProfileStore
import nl.obleria.npo.domain.model.Profile
import prefs.PreferenceKeys
import timber.log.Timber

class MessengerManagerImpl(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) : ProfileStore {

    /**
     * The SupervisorJob keeps one failed edit from cancelling the scope, so later writes still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Unknown keys are ignored and invalid values are coerced to defaults, so differently shaped
     * stored JSON can still decode.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = true
        coerceInputValues = true
        encodeDefaults = true
    }

    override fun saveUserProfile(profile: Profile?) {
        scope.launch {
            dataStore.edit { preferences ->
                if (profile == null) {
                    // With the key removed, getCachedUserProfile emits null.
                    preferences.remove(PreferenceKeys.profileKey())
                }
                else {
                    val jsonRegistrationToken = json.encodeToString(
                        Profile.serializer(),
                        profile,
                    )
                    preferences[PreferenceKeys.profileKey()] = jsonRegistrationToken
                }
            }
        }
    }

    override fun setMessagingToken(token: String?) {
        scope.launch {
            // A null token is written as an empty string, so null is emitted only while no token
            // was ever set.
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.messagingTokenKey()] = token ?: ""
            }
        }
    }

    override fun getMessagingToken(): Flow<String?> {
        return dataStore.data.map { preferences ->
            preferences[PreferenceKeys.messagingTokenKey()]
        }
    }

    override fun getCachedUserProfile(): Flow<Profile?> {
        return dataStore.data.map { preferences ->
            preferences[PreferenceKeys.profileKey()]?.let { profileString ->
                try {
                    json.decodeFromString(Profile.serializer(), profileString)
                } catch (e: SerializationException) {
                    // Couldn't parse user profile from datastore preferences
                    Timber.d("Couldn't parse user profile from preferences")
                    // An undecodable stored value reads as no profile; the key itself stays.
                    null
                }
            }
        }
    }
}
