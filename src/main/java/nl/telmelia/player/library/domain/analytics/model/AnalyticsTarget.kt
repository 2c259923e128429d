package nl.telmelia.player.library.domain.analytics.model

/**
 * The platform the player reports from, named as the tag library takes it.
 */
enum class AnalyticsPlatform {
    APP;

    override fun toString(): String = name.lowercase()
}

/**
 * The tag library's environment that the player reports to.
 */
enum class AnalyticsEnvironment { DEV, PREPROD, PROD }
