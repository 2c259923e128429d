/*
 * Builds the list of channels to offer, leaving out this build flavor's own channel and any
 * channel whose logo is 0. It also sends page-view and click events to the trackers under one
 * fixed page context.
 */
package nl.obleria.npo.presentation.otherchannels

import analytics.AnalyticsEvent
import analytics.PageTracking
import androidx.lifecycle.ViewModel
import nl.obleria.npo.domain.model.Channel
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import channels.ChannelSlug
import usecases.GetAllChannels
import usecase.GetBuildFlavorChannelSlug

class OtherChannelsViewModel(
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val getCurrentChannelSlug: ChannelSlug,
    getAllChannels: GetAllChannels,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {
    /**
     * Filtered once at construction. For example, with channels A, B and C, where the flavor slug
     * is B and C.logo is 0, the list is [A].
     */
    val channels: List<Channel> =
        getAllChannels()
            .filter { it.slug != getBuildFlavorChannelSlug() && it.logo != 0 }

    private val pageContext: PageTracking by lazy { PageTracking.RadioStationsIndex }

    /**
     * Each read calls getCurrentChannelSlug again, so the value is never cached.
     */
    val currentChannelSlug: String
        get() = getCurrentChannelSlug()

    fun trackPageView() {
        trackPageLoad.trackPageView(pageContext)
    }

    fun switchChannel(
        currentChannelSlug: String,
        newChannelSlug: String,
    ) {
        trackClick.trackClick(pageContext, AnalyticsEvent.RadioStationsChannelEvent(currentChannelSlug, newChannelSlug))
    }
}
