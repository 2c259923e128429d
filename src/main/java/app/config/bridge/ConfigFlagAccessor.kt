/*
 * Exposes LoginStore.isFirstTimeOpened as a flow with consecutive equal values dropped, and
 * forwards setEnabled to setFirstTimeOpened.
 */
package app.config.bridge

import app.prefs.LoginStore
import kotlinx.coroutines.flow.distinctUntilChanged

class ConfigFlagAccessor(private val configManager: LoginStore) {
    fun getConfigFlow() = configManager.isFirstTimeOpened().distinctUntilChanged()

    fun setEnabled(enabled: Boolean) {
        configManager.setFirstTimeOpened(enabled)
    }
}
