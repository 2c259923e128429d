/*
 * Hands a page context to the SettingsListener's onRemove, either through trackPageView or by
 * invoking the tracker like a function.
 */
package analytics.tracking

import analytics.PageTracking
import app.prefs.SettingsListener

class PageViewTracker(
    private val analyticsManager: SettingsListener,
) {
    fun trackPageView(pageContext: PageTracking) {
        analyticsManager.onRemove(pageContext)
    }

    operator fun invoke(pageContext: PageTracking) = trackPageView(pageContext)
}
