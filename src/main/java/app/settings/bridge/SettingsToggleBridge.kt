/*
 * Pairs isAutoPlayNextEpisodeAllowed for reads with setAutoPlayNextEpisode for writes; the Boolean
 * goes through unchanged.
 */
package app.settings.bridge

import app.prefs.AudioDarkStore

class SettingsToggleBridge(private val settingsManager: AudioDarkStore) {
    fun getToggleState() = settingsManager.isAutoPlayNextEpisodeAllowed()

    fun setToggle(enabled: Boolean) {
        settingsManager.setAutoPlayNextEpisode(enabled)
    }
}
