/*
 * Hands back whatever LoginStore.expiry returns, unchanged, on each getState call.
 */
package app.config.bridge

import app.prefs.LoginStore

class ConfigStateBridge(private val configManager: LoginStore) {
    fun getState() = configManager.expiry()
}
