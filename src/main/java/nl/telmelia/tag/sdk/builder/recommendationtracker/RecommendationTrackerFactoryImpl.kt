/*
 * Turns a recommendation builder context into a RecommendationTracker: create asks the random ID
 * generator for an offer ID, converts the context with it into a RecommendationContext, and hands
 * that to RecommendationTrackerImpl along with the shared event dispatcher.
 */
package nl.telmelia.tag.sdk.builder.recommendationtracker

import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.internal.domain.RecommendationEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.model.RecommendationContext
import nl.telmelia.tag.sdk.internal.domain.tracker.RecommendationTrackerImpl
import nl.telmelia.tag.sdk.tracker.RecommendationTracker

/**
 * Creates instances of [RecommendationTracker] using the provided builder configuration.
 *
 * @param recommendationEventDispatcher The dispatcher responsible for dispatching recommendation events.
 * @param randomIdGenerator Generates random IDs for creating a recommendation context.
 */
internal class RecommendationTrackerFactoryImpl(
    private val recommendationEventDispatcher: RecommendationEventDispatcher,
    private val randomIdGenerator: RandomIdGenerator
) : RecommendationTrackerFactory {

    /**
     * Throws NpoTagException if totalOffers or panelFormat is still null; panelPosition may stay
     * null.
     */
    private fun RecommendationTrackerBuilderContext.toRecommendationContext(offerId: String): RecommendationContext {
        return RecommendationContext(
            panelId = this.panelId,
            offerId = offerId,
            totalOffers = this.totalOffers ?: throw NpoTagException("TotalOffers can't be null in BuilderContext"),
            panelFormat = this.panelFormat ?: throw NpoTagException("PanelFormat can't be null in BuilderContext"),
            panelPosition = this.panelPosition
        )
    }

    /**
     * Each call requests its own ID from the generator before conversion, and any NpoTagException
     * from the conversion propagates out of create.
     */
    override fun create(builderContext: RecommendationTrackerBuilderContext): RecommendationTracker {
        return RecommendationTrackerImpl(
            builderContext.toRecommendationContext(randomIdGenerator.generateId().value),
            recommendationEventDispatcher
        )
    }
}
