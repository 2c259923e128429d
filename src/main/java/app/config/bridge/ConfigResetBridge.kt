package app.config.bridge

import app.prefs.LoginStore

class ConfigResetBridge(private val configManager: LoginStore) {
    /**
     * Delegates the whole reset to LoginStore.clearLogin.
     */
    fun reset() {
        configManager.clearLogin()
    }
}
