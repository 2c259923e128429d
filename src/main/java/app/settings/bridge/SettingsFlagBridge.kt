/*
 * Pairs isDownloadEpisodesOverMobileDataAllowed for reads with setDownloadEpisodesOverMobileData
 * for writes, passing values through unchanged.
 */
package app.settings.bridge

import app.prefs.AudioDarkStore

class SettingsFlagBridge(private val settingsManager: AudioDarkStore) {
    fun getFlagState() = settingsManager.isDownloadEpisodesOverMobileDataAllowed()

    fun setFlag(enabled: Boolean) {
        settingsManager.setDownloadEpisodesOverMobileData(enabled)
    }
}
