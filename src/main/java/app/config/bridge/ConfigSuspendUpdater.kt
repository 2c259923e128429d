package app.config.bridge

import app.prefs.LoginStore

class ConfigSuspendUpdater(private val configManager: LoginStore) {
    /**
     * Suspends until setRejectedPowerSavingExemption returns, so it must be called from a coroutine.
     */
    suspend fun updateFlag(enabled: Boolean) {
        configManager.setRejectedPowerSavingExemption(enabled)
    }
}
