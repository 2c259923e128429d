/*
 * Passes through the environment type reported by the injected environment info.
 */
package app.providers

import app.config2.EnvironmentInfo

class EnvironmentTypeProvider(private val environmentManager: EnvironmentInfo) {
    fun getEnvironmentType() = environmentManager.getEnvironmentType()
}
