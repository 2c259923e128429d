package app.ads

/**
 * Schedules the ad at a URL to play before the content.
 */
interface AdScheduler {
    fun schedulePreRollAd(adUrl: String)
}
