/*
 * Reports offers and choices of recommended items for one recommendation context. Both methods
 * build the same kind of event from the context, recommender, target and position, and send it to
 * the dispatcher, differing only in event type.
 */
package nl.telmelia.tag.sdk.internal.domain.tracker

import nl.telmelia.tag.sdk.internal.domain.RecommendationEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.model.RecommendationContext
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.RecommendationEvent
import nl.telmelia.tag.sdk.tracker.RecommendationTracker

/**
 * Internal implementation of RecommendationTracker.
 *
 * @property recommendationContext Context for current recommendation
 * @property recommendationEventDispatcher Dispatcher to send recommendation events
 */
internal class RecommendationTrackerImpl(
    private val recommendationContext: RecommendationContext,
    private val recommendationEventDispatcher: RecommendationEventDispatcher,
) : RecommendationTracker {

    /**
     * Position is passed through as given, with no range check here.
     */
    override fun choice(recommender: String, targetId: String, position: Int) {
        val recommendationEvent = RecommendationEvent(recommendationContext, recommender, targetId, position)
        recommendationEventDispatcher.dispatch(
            eventType = EventType.RECOMMENDATION_CHOICE,
            recommendationEvent = recommendationEvent
        )
    }

    /**
     * Same event content as choice; only the event type marks this as an offer.
     */
    override fun offer(recommender: String, targetId: String, position: Int) {
        val recommendationEvent = RecommendationEvent(recommendationContext, recommender, targetId, position)
        recommendationEventDispatcher.dispatch(
            eventType = EventType.RECOMMENDATION_OFFER,
            recommendationEvent = recommendationEvent
        )
    }
}
