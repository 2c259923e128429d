/*
 * Gives the review sheet the channel and the app version strings that go into its feedback
 * subject. It exposes two config bridges that the sheet calls directly, and it sends every page
 * view and click to analytics under one page context.
 */
package nl.obleria.npo.presentation.inappreview

import analytics.AnalyticsEvent
import analytics.PageTracking
import androidx.lifecycle.ViewModel
import app.config.bridge.ConfigRefreshBridge
import app.config.bridge.ConfigResetBridge
import usecase.GetBuildFlavorChannel
import app.messages.model.MessageItem
import nl.obleria.npo.domain.model.Channel
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker

class InAppReviewViewModel(
    private val getBuildFlavorChannel: GetBuildFlavorChannel,
    private val buildConfigProvider: MessageItem,
    val updateInAppReviewRequest: ConfigResetBridge,
    val setPositiveInAppReviewRequest: ConfigRefreshBridge,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {
    /**
     * A getter, so the channel is fetched again on every read instead of being stored.
     */
    val channel: Channel? get() = getBuildFlavorChannel.getChannel()
    /**
     * Both version strings are read once, at construction; the version code is the count turned
     * into text.
     */
    val appVersionName: String = buildConfigProvider.subtitle
    val appVersionCode: String = buildConfigProvider.count.toString()

    /**
     * Every tracking call below uses this one InAppReviewIndex context.
     */
    private val pageContext: PageTracking by lazy { PageTracking.InAppReviewIndex }

    fun trackPageView() {
        trackPageLoad.trackPageView(pageContext)
    }

    fun trackPositiveAnswer() {
        trackClick.trackClick(pageContext, AnalyticsEvent.InAppReviewPositiveEvent)
    }

    fun trackNegativeAnswer() {
        trackClick.trackClick(pageContext, AnalyticsEvent.InAppReviewNegativeEvent)
    }

    fun trackShareClick() {
        trackClick.trackClick(pageContext, AnalyticsEvent.InAppReviewSendFeedbackEvent)
    }

    /**
     * Sends InAppReviewWriteEvent; the sheet calls this when a review is requested.
     */
    fun trackLaterClick() {
        trackClick.trackClick(pageContext, AnalyticsEvent.InAppReviewWriteEvent)
    }
}
