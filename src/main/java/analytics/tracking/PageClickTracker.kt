/*
 * Wraps a SettingsListener so that a page context and a click context are handed to its onChange,
 * either through trackClick or by invoking the tracker like a function.
 */
package analytics.tracking

import analytics.AnalyticsEvent
import analytics.PageTracking
import app.prefs.SettingsListener

class PageClickTracker(
    private val analyticsManager: SettingsListener,
) {
    fun trackClick(
        pageContext: PageTracking,
        clickContext: AnalyticsEvent,
    ) {
        analyticsManager.onChange(pageContext, clickContext)
    }

    operator fun invoke(pageContext: PageTracking, clickContext: AnalyticsEvent) = trackClick(pageContext, clickContext)
}
