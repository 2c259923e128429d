package analytics

import android.app.Activity
import app.text2.Slugs.slugify
import nl.obleria.npo.BaseApplication
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.tracker.PageTracker

/**
 * Tracking that an activity starts for itself through the application's NpoTag: the page is the
 * activity, and the clicks tracked here are reported on that page.
 */
object Analytics {
    @Volatile
    private var pageTracker: PageTracker? = null

    fun startTracking(activity: Activity) {
        val npoTag = (activity.application as BaseApplication).npoTag
        pageTracker = npoTag.pageTrackerBuilder()
            .withPageName(activity.javaClass.simpleName.slugify())
            .build()
    }

    /**
     * A click before startTracking has no page and is not sent.
     */
    fun trackUsabiliticsClick() {
        pageTracker?.click("usabilitics", ClickType.Action())
    }
}
