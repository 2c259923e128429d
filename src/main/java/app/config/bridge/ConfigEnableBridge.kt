package app.config.bridge

import app.prefs.LoginStore

class ConfigEnableBridge(private val configManager: LoginStore) {
    /**
     * Writes through to setRemembered; this class keeps no copy.
     */
    fun setFlag(enabled: Boolean) {
        configManager.setRemembered(enabled)
    }
}
