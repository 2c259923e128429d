/*
 * Passes stream quality reads and audio quality writes straight to AudioDarkStore; getQualityState
 * returns getStreamQuality's result untouched.
 */
package app.settings.bridge

import app.prefs.AudioDarkStore
import nl.obleria.npo.domain.model.AudioQualityOption

class AudioQualitySettingsBridge(private val settingsManager: AudioDarkStore) {
    fun getQualityState() = settingsManager.getStreamQuality()

    fun setAudioQuality(qualityOptions: AudioQualityOption) {
        settingsManager.setAudioQuality(qualityOptions)
    }
}
