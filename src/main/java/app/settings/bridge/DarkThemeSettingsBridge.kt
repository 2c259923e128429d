/*
 * Forwards theme reads to AudioDarkStore.getTheme and DarkThemeOption writes to setDarkTheme,
 * holding no state of its own.
 */
package app.settings.bridge

import app.prefs.AudioDarkStore
import nl.obleria.npo.domain.model.DarkThemeOption

class DarkThemeSettingsBridge(private val settingsManager: AudioDarkStore) {
    fun getDarkThemeState() = settingsManager.getTheme()

    fun setDarkTheme(darkTheme: DarkThemeOption) {
        settingsManager.setDarkTheme(darkTheme)
    }
}
