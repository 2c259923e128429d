package nl.telmelia.tag.sdk.builder.recommendationtracker.steps

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerFactory

/**
 * Step to add the panelId to the recommendation tracker.
 */
class RecommendationBuilderPanelIdStep internal constructor(
    private val factory: RecommendationTrackerFactory,
    private val logger: Logger,
) {

    /** @param id The ID for this panel */
    fun withPanelId(id: String): RecommendationBuilderTotalOffersStep {
        // A blank id is only logged. It is still stored, and the chain goes on.
        if (id.isBlank()) logger.e("PanelId should not be empty")
        // Starts a new context holding only the panel id. Each later step adds its own field
        // through copy.
        return RecommendationBuilderTotalOffersStep(
            RecommendationTrackerBuilderContext(panelId = id),
            factory,
            logger
        )
    }
}
