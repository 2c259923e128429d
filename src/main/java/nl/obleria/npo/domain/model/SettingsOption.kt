/*
 * Lists two settings entries, audio quality and theme, which carry no properties.
 */
package nl.obleria.npo.domain.model

enum class SettingsOption(
){
    AUDIO_QUALITY,
    THEME
}
