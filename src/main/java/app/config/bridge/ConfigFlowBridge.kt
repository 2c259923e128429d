/*
 * Returns LoginStore.shouldAskForPowerSavingExemption unchanged, with no filtering added here.
 */
package app.config.bridge

import app.prefs.LoginStore

class ConfigFlowBridge(private val configManager: LoginStore) {
    fun getFlow() = configManager.shouldAskForPowerSavingExemption()
}
