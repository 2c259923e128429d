package app.config.bridge

import app.prefs.LoginStore

class ConfigRefreshBridge(private val configManager: LoginStore) {
    /**
     * Delegates to LoginStore.setPositiveInAppReviewRequest with no arguments or return value.
     */
    fun refresh() {
        configManager.setPositiveInAppReviewRequest()
    }
}
