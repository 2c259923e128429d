/*
 * Maps each settings option to the string resource for its label.
 */
package app.extensions

import androidx.annotation.StringRes

import app.resources.StringIds

import nl.obleria.npo.domain.model.SettingsOption

@StringRes
fun SettingsOption.getSettingsOptionLabelRes() = when (this) {
    SettingsOption.AUDIO_QUALITY -> StringIds.settingsAudioQuality
    SettingsOption.THEME -> StringIds.settingsTheme
}
