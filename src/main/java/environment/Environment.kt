package environment

import nl.telmelia.player.library.domain.analytics.model.AnalyticsEnvironment
import nl.telmelia.tag.sdk.model.EnvironmentType

/**
 * The tag library's environment for the player's analytics environment; production when none is set.
 */
object Environment {
    fun map(environment: AnalyticsEnvironment?): EnvironmentType = when (environment) {
        AnalyticsEnvironment.DEV -> EnvironmentType.DEV
        AnalyticsEnvironment.PREPROD -> EnvironmentType.PREPROD
        AnalyticsEnvironment.PROD, null -> EnvironmentType.PROD
    }
}
