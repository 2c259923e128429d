/*
 * Wraps a single LoginStore call behind reset, keeping no state of its own.
 */
package app.config.bridge

import app.prefs.LoginStore

class ConfigResetBridge(private val configManager: LoginStore) {
    /**
     * Delegates to LoginStore.updateInAppReviewRequest.
     */
    fun reset() {
        configManager.updateInAppReviewRequest()
    }
}
