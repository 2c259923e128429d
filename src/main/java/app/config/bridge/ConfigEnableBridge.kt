package app.config.bridge

import app.prefs.LoginStore

class ConfigEnableBridge(private val configManager: LoginStore) {
    /**
     * Writes through to setBackgroundExpired; this class keeps no copy.
     */
    fun setFlag(enabled: Boolean) {
        configManager.setBackgroundExpired(enabled)
    }
}
