/*
 * Returns the environment info's version value as the environment name.
 */
package app.providers

import app.config2.EnvironmentInfo

class EnvironmentNameProvider(private val environmentManager: EnvironmentInfo) {
    fun getEnvironmentName() = environmentManager.getVersion()
}
