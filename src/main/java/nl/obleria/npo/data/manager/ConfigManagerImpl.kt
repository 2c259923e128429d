/*
 * Stores app flags and in-app review state in a Preferences DataStore and exposes them as flows.
 * Most setters launch their write on a private scope and return before it finishes, while the
 * suspend setters wait for it. Readers map dataStore.data and give a default for any missing key.
 * The background check reads the previously stored date, writes the new one, then emits into an
 * in-memory StateFlow whether more than ten minutes passed; setBackgroundExpired can overwrite
 * that value directly. The review request is one JSON-encoded InAppReviewRequest under a single
 * key, and both writers and shouldAskForInAppReview read it back through getInAppReviewRequest.
 */
package nl.obleria.npo.data.manager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import prefs.PreferenceKeys
import app.format.DateFormats
import java.io.IOException
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import nl.obleria.npo.domain.model.InAppReviewRequest
import app.prefs.LoginStore

class ConfigManagerImpl(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) : LoginStore {
    /**
     * SupervisorJob keeps one failed launched write from cancelling the scope and the writes
     * launched after it; nothing here cancels the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Unknown fields are skipped and invalid values for defaulted fields fall back to defaults;
     * encodeDefaults writes every field, so the stored JSON always carries times and isPositive.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = true
        coerceInputValues = true
        encodeDefaults = true
    }

    override fun setFirstTimeOpened(loggedIn: Boolean) {
        scope.launch {
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.firstTimeOpened] = loggedIn
            }
        }
    }

    /**
     * A missing key reads as true, so a fresh install counts as first open until false is written.
     */
    override fun isFirstTimeOpened(): Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[PreferenceKeys.firstTimeOpened] ?: true
    }

    private fun setAppInBackgroundDate(value: String) {
        scope.launch {
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.appInBackgroundDate] = value
            }
        }
    }

    /**
     * Held only in memory and starts false for each instance; it is never persisted.
     */
    private val backgroundExpiredFlow = MutableStateFlow(false)
    override fun updateAppInBackgroundDate(time: ZonedDateTime?) {
        scope.launch {
            // A null time stores an empty string, so the next call sees a blank start and emits
            // false.
            val timeString = time?.format(DateFormats.isoDateTimeFormatter).orEmpty()
            // Read before the write so that start is the previous date; the write launched at 66
            // runs in its own coroutine and is not awaited.
            val start = getAppInBackgroundDate().first()
            setAppInBackgroundDate(timeString)

            if (start.isNullOrBlank()) {
                backgroundExpiredFlow.emit(false)
            } else {
                // Expired once more than ten minutes have passed since the stored date
                val now = ZonedDateTime.now(DateFormats.zone)
                val startTime = ZonedDateTime.parse(start, DateFormats.isoDateTimeFormatter)
                // Example: with a stored 12:00, now 12:11 gives true, and now exactly 12:10 gives
                // false because isAfter is strict.
                backgroundExpiredFlow.emit(now.isAfter(startTime.plusMinutes(10)))
            }
        }
    }

    override fun setBackgroundExpired(expired: Boolean) {
        backgroundExpiredFlow.value = expired
    }

    override suspend fun setRejectedPowerSavingExemption(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.rejectedPowerSavingExemption] = value
        }
    }


    /**
     * A missing key maps to an empty string, so this flow never emits null.
     */
    private fun getAppInBackgroundDate(): Flow<String?> = dataStore.data
        .map { preferences ->
            preferences[PreferenceKeys.appInBackgroundDate] ?: ""
        }

    /**
     * Returns the mutable flow itself, typed as read-only.
     */
    override fun expiry(): StateFlow<Boolean> {
        return backgroundExpiredFlow
    }

    override fun shouldResetPushSettings(): Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[PreferenceKeys.resetPushSettings] ?: true
    }

    /**
     * True unless the stored flag is exactly true, so a missing key means ask.
     */
    override fun shouldAskForPowerSavingExemption(): Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[PreferenceKeys.rejectedPowerSavingExemption] != true
    }

    override fun updateInAppReviewRequest() {
        scope.launch {
            val request: InAppReviewRequest? = getInAppReviewRequest().first()
            val now = ZonedDateTime.now(DateFormats.zone)
            val updatedReviewRequest: InAppReviewRequest?
            val fetchRemoteConfig: Boolean

            // First call: schedules the first prompt five days ahead and keeps the defaults for
            // the other fields.
            if (request == null) {
                updatedReviewRequest = InAppReviewRequest(
                    date = now.plusDays(5).format(DateFormats.isoDateTimeFormatter)
                )
                fetchRemoteConfig = true
            } else if (shouldAskForInAppReview()) {
                updatedReviewRequest = InAppReviewRequest(
                    date = now.plusMonths(3).format(DateFormats.isoDateTimeFormatter),
                    times = request.times + 1,
                    isPositive = request.isPositive
                )
                fetchRemoteConfig = true
            } else {
                updatedReviewRequest = null
                fetchRemoteConfig = false
            }

            if (fetchRemoteConfig) {
                dataStore.edit { preferences: MutablePreferences ->
                    val jsonString = json.encodeToString(updatedReviewRequest)
                    preferences[PreferenceKeys.inAppReviewRequest] = jsonString
                }
            }
        }
    }

    override fun setResetPushSettings(autoLogin: Boolean) {
        scope.launch {
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.resetPushSettings] = autoLogin
            }
        }
    }

    override fun setPositiveInAppReviewRequest() {
        scope.launch {
            val request: InAppReviewRequest? = getInAppReviewRequest().first()
            val newRequest: InAppReviewRequest
            // Keeps the existing date and count and only marks the answer positive, which stops
            // any further prompts.
            if (request != null) {
                newRequest = InAppReviewRequest(
                    date = request.date,
                    times = request.times,
                    isPositive = true
                )
            } else {
                // With no stored request, records a positive answer dated now with times 1.
                val now = ZonedDateTime.now()
                newRequest = InAppReviewRequest(
                    date = now.format(DateFormats.isoDateTimeFormatter),
                    times = 1,
                    isPositive = true
                )
            }
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.inAppReviewRequest] = json.encodeToString(newRequest)
            }
        }
    }

    /**
     * True only when a request exists, it is not positive, fewer than three prompts were counted
     * and its date is strictly before now; for example, times 2, date yesterday and isPositive
     * false gives true.
     */
    override suspend fun shouldAskForInAppReview(): Boolean {
        val request: InAppReviewRequest? = getInAppReviewRequest().first()
        val now = ZonedDateTime.now(DateFormats.zone)

        val isBefore = request?.let { request ->
            ZonedDateTime.parse(request.date, DateFormats.isoDateTimeFormatter)?.isBefore(now)
        } == true

        return request != null && !request.isPositive && request.times < 3 && isBefore
    }

    /**
     * A missing key yields null; decode failures are logged and also yield
     * null.
     */
    private fun getInAppReviewRequest(): Flow<InAppReviewRequest?> =
        dataStore.data.map { preferences ->
            preferences[PreferenceKeys.inAppReviewRequest]?.let { jsonString ->
                try {
                    // kotlinx SerializationException extends IllegalArgumentException, so
                    // malformed JSON reads as null; updateInAppReviewRequest then treats it like a
                    // first call and overwrites it.
                    json.decodeFromString<InAppReviewRequest>(jsonString)
                } catch (ioException: IOException) {
                    Timber.e("Couldn't parse InAppReviewRequest from preferences")
                    null
                } catch (illegalArgumentException: IllegalArgumentException) {
                    Timber.e("Couldn't parse InAppReviewRequest from preferences")
                    null
                }
            }
        }

    companion object
}
