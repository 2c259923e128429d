/*
 * Declares a tracker that is set up per stream through initializeTracker, takes AnalyticsEvents
 * through logEvent, and offers a suspending getSessionData.
 */
package nl.telmelia.player.library.domain.analytics.model

interface PlayerPageTracker {
    suspend fun getSessionData(): String?

    fun logEvent(event: AnalyticsEvent)

    fun initializeTracker(streamConfiguration: StreamConfiguration)

    fun resetStreamTracker()

    fun isTrackerInitialized(): Boolean
}
