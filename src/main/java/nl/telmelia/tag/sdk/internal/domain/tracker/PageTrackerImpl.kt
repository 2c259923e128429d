/*
 * Tracks one page: page views and clicks are sent as PageEvents built from the fixed pageContext.
 * It also serves as the dispatcher for the stream and recommendation trackers it builds, so their
 * events are wrapped in a PageEvent with the same page context and go out through the one
 * PageEventDispatcher. Coroutine work on this object runs in the supplied scope through
 * delegation.
 */
package nl.telmelia.tag.sdk.internal.domain.tracker

import kotlinx.coroutines.CoroutineScope
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerFactoryImpl
import nl.telmelia.tag.sdk.builder.recommendationtracker.steps.RecommendationBuilderPanelIdStep
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactoryImpl
import nl.telmelia.tag.sdk.builder.streamtracker.step.StreamBuilderLengthStep
import nl.telmelia.tag.sdk.internal.domain.PageEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.RecommendationEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.StreamEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.model.ClickEvent
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.RecommendationEvent
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.tracker.PageTracker

/**
 * Internal tracker implementation for a page.
 *
 * @property pageContext Page context of this page
 * @property eventDispatcher Dispatcher to send page events
 * @property coroutineScope Scope to run coroutines in
 * @param randomIdGenerator Generator handed to the recommendation tracker factory
 * @param logger Logger to use
 */
internal class PageTrackerImpl(
    private val pageContext: PageContext,
    private val eventDispatcher: PageEventDispatcher,
    private val coroutineScope: CoroutineScope,
    private val randomIdGenerator: RandomIdGenerator,
    private val logger: Logger
) : PageTracker, StreamEventDispatcher, RecommendationEventDispatcher, CoroutineScope by coroutineScope {

    /**
     * Each call sends a new event; repeated calls are not merged.
     */
    override fun pageView() {
        eventDispatcher.dispatch(
            eventType = EventType.PAGE_VIEW,
            pageEvent = PageEvent(pageContext)
        )
    }

    override fun click(
        name: String,
        type: ClickType,
        url: String?,
        content: String?,
        label: String?
    ) {
        // The optional url, content and label are passed through as given, including nulls.
        val clickEvent = ClickEvent(name, type, url, content, label)
        eventDispatcher.dispatch(
            eventType = EventType.CLICK,
            pageEvent = PageEvent(pageContext, clickEvent)
        )
    }

    override fun streamTrackerBuilder(): StreamBuilderLengthStep {
        // Passing this as the dispatcher means events from the built stream tracker reach
        // dispatch(EventType, StreamEvent) below.
        return StreamBuilderLengthStep(
            factory = StreamTrackerFactoryImpl(this),
            logger = logger
        )
    }

    /**
     * The event type is taken from the stream tracker unchanged; only the page context is added.
     */
    override fun dispatch(eventType: EventType, streamEvent: StreamEvent) {
        eventDispatcher.dispatch(
            eventType = eventType,
            pageEvent = PageEvent(pageContext, streamEvent = streamEvent)
        )
    }

    override fun recommendationTrackerBuilder(): RecommendationBuilderPanelIdStep {
        // The factory receives this as its dispatcher and randomIdGenerator, so recommendation
        // events come back through the dispatch overload below.
        return RecommendationBuilderPanelIdStep(
            factory = RecommendationTrackerFactoryImpl(this, randomIdGenerator),
            logger = logger
        )
    }

    /**
     * The event type is passed through as given, so offer and choice stay distinct once wrapped.
     */
    override fun dispatch(eventType: EventType, recommendationEvent: RecommendationEvent) {
        eventDispatcher.dispatch(
            eventType = eventType,
            pageEvent = PageEvent(pageContext, recommendationEvent = recommendationEvent)
        )
    }
}
