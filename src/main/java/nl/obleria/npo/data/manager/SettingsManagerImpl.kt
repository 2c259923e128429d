/*
 * Persists playback, download and theme settings in a Preferences DataStore and exposes each
 * setting as a Flow. Setters start an edit on a private coroutine scope and return at once, so a
 * read made straight after a set may still see the old value. Getters map every DataStore emission
 * to a typed value, with a default when the key is absent. Enum settings are stored by constant
 * name and read back with valueOf.
 */
package nl.obleria.npo.data.manager

import androidx.datastore.core.DataStore
import app.prefs.AudioDarkStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.AudioQualityOption
import nl.obleria.npo.domain.model.DarkThemeOption
import prefs.PreferenceKeys

class SettingsManagerImpl(
    private val dataStore: DataStore<Preferences>,
    ioDispatcher: CoroutineDispatcher,
) : AudioDarkStore {
    /**
     * SupervisorJob keeps one failed edit from cancelling the scope, so later setters can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    override fun setAudioQuality(qualityOptions: AudioQualityOption) {
        scope.launch { dataStore.edit { it[PreferenceKeys.audioQuality()] = qualityOptions.name } }
    }

    override fun setDownloadEpisodesOverMobileData(flag: Boolean) {
        scope.launch { dataStore.edit { it[PreferenceKeys.downloadOverMobileData()] = flag } }
    }

    override fun setAutoPlayNextEpisode(flag: Boolean) {
        scope.launch { dataStore.edit { it[PreferenceKeys.autoPlayNextEpisode()] = flag } }
    }

    override fun setDarkTheme(darkTheme: DarkThemeOption) {
        scope.launch { dataStore.edit { it[PreferenceKeys.darkTheme()] = darkTheme.name } }
    }

    /**
     * A key that was never written reads as false. The same holds for the mobile-data flag.
     */
    override fun isAutoPlayNextEpisodeAllowed(): Flow<Boolean> = dataStore.data.map { it[PreferenceKeys.autoPlayNextEpisode()] ?: false }

    override fun getStreamQuality(): Flow<AudioQualityOption> =
        dataStore.data.map {
            // A missing key falls back to NORMAL. A stored name that matches no constant makes
            // valueOf throw inside the flow.
            AudioQualityOption.valueOf(
                it[PreferenceKeys.audioQuality()] ?: "NORMAL",
            )
        }

    override fun isDownloadEpisodesOverMobileDataAllowed(): Flow<Boolean> = dataStore.data.map { it[PreferenceKeys.downloadOverMobileData()] ?: false }

    /**
     * A missing key yields AUTOMATIC.
     */
    override fun getTheme(): Flow<DarkThemeOption> = dataStore.data.map { DarkThemeOption.valueOf(it[PreferenceKeys.darkTheme()] ?: "AUTOMATIC") }
}
