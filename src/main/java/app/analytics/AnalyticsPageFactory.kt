package app.analytics

import nl.telmelia.player.library.domain.analytics.model.PageConfiguration
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.npotag.model.PlayerPageTrackerImpl

/**
 * Makes the tracker that a player's events are logged to, on a page of the tag the library
 * started with.
 */
object AnalyticsPageFactory {
    fun create(pageConfiguration: PageConfiguration): PlayerPageTracker =
        PlayerPageTrackerImpl(
            Analytics.npoTag.pageTrackerBuilder().withPageName(pageConfiguration.pageName).build(),
            Analytics.playerInfo,
            Analytics.npoTag,
        )
}
