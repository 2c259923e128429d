package app.flavor

/**
 * Gives the slug that analytics reports as the first chapter for the build flavor's channel.
 */
interface BuildFlavorSlugProvider {
    fun getAnalyticsSlug(): String
}
