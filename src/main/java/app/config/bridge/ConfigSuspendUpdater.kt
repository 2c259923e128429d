package app.config.bridge

import app.prefs.LoginStore

class ConfigSuspendUpdater(private val configManager: LoginStore) {
    /**
     * Suspends until fetchLogin returns, so it must be called from a coroutine.
     */
    suspend fun updateFlag(enabled: Boolean) {
        configManager.fetchLogin(enabled)
    }
}
