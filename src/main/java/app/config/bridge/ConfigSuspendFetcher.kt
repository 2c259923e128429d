package app.config.bridge

import app.prefs.LoginStore

class ConfigSuspendFetcher(private val configManager: LoginStore) {
    /**
     * Suspends, and returns whatever shouldAskForInAppReview yields without changing it.
     */
    suspend fun fetchConfig() = configManager.shouldAskForInAppReview()
}
