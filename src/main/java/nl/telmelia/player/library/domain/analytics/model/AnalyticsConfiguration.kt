/*
 * Holds brand, platform and version settings for analytics; debug defaults to off and environment
 * to null.
 */
package nl.telmelia.player.library.domain.analytics.model

data class AnalyticsConfiguration(
    val brand: String,
    val brandId: Int,
    val platformVersion: String,
    val platform: AnalyticsPlatform,
    val withDebug: Boolean = false,
    val environment: AnalyticsEnvironment? = null,
)
