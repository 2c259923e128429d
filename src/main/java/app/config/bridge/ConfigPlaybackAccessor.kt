/*
 * Reads shouldResetPushSettings as a flow that skips repeated equal values, and passes setPlayback
 * straight to setResetPushSettings.
 */
package app.config.bridge

import app.prefs.LoginStore
import kotlinx.coroutines.flow.distinctUntilChanged

class ConfigPlaybackAccessor(private val configManager: LoginStore) {
    fun getPlaybackFlow() = configManager.shouldResetPushSettings().distinctUntilChanged()

    fun setPlayback(enabled: Boolean) {
        configManager.setResetPushSettings(enabled)
    }
}
