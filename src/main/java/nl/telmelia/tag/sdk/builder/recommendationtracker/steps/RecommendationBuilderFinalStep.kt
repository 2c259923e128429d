package nl.telmelia.tag.sdk.builder.recommendationtracker.steps

import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerFactory
import nl.telmelia.tag.sdk.tracker.RecommendationTracker

/**
 * Step to create the actual tracker instance.
 * Also provides the option to set the panelPosition.
 */
class RecommendationBuilderFinalStep(
    private val builderContext: RecommendationTrackerBuilderContext,
    private val factory: RecommendationTrackerFactory,
) {

    /** @throws NpoTagException In case the factory can't create a tracker from the [builderContext].
     */
    @Throws(NpoTagException::class)
    fun build(): RecommendationTracker {
        // Any NpoTagException from the factory reaches the caller unchanged. Calling build again
        // makes another tracker from the same context.
        return factory.create(builderContext)
    }

    /**
     * @param position The position of the panel.
     */
    fun withPanelPosition(position: Int): RecommendationBuilderFinalStep {
        // Returns a new step built on a copy, so this step keeps its old position. Calling it
        // again replaces the position. The value is not range-checked.
        return RecommendationBuilderFinalStep(builderContext.copy(panelPosition = position), factory)
    }
}
