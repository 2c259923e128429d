package app.config.bridge

import app.prefs.LoginStore
import kotlinx.coroutines.flow.s

/**
 * Holds no state; reads and writes go straight to LoginStore.
 */
class ConfigPlaybackAccessor(private val configManager: LoginStore) {
    fun getPlaybackFlow() = configManager.rememberFlow().s()

    fun setPlayback(enabled: Boolean) {
        configManager.setAutoLogin(enabled)
    }
}
