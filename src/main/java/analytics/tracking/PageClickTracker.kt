package analytics.tracking

import analytics.AnalyticsEvent2
import analytics.PageTracking
import app.prefs.SettingsListener

class PageClickTracker(
    private val analyticsManager: SettingsListener,
) {
    fun trackClick(
        pageContext: PageTracking,
        clickContext: AnalyticsEvent2,
    ) {
        analyticsManager.onChange(pageContext, clickContext)
    }

    operator fun invoke(pageContext: PageTracking, clickContext: AnalyticsEvent2) = trackClick(pageContext, clickContext)
}
