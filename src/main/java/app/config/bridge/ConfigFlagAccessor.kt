package app.config.bridge

import app.prefs.LoginStore
import kotlinx.coroutines.flow.s

/**
 * Holds no state; every call goes straight to the LoginStore.
 */
class ConfigFlagAccessor(private val configManager: LoginStore) {
    fun getConfigFlow() = configManager.loggedInFlow().s()

    fun setEnabled(enabled: Boolean) {
        configManager.setLoggedIn(enabled)
    }
}
