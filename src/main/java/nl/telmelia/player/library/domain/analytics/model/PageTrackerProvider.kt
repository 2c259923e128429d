package nl.telmelia.player.library.domain.analytics.model

/**
 * Gives the page tracker that a player's events are logged to.
 */
interface PageTrackerProvider {
    fun getPageTracker(): PlayerPageTracker
}
