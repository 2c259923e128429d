package nl.telmelia.tag.sdk.builder.recommendationtracker.steps

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerFactory

/**
 * Step to add the total-offers to the recommendation tracker.
 */
class RecommendationBuilderTotalOffersStep internal constructor(
    private val builderContext: RecommendationTrackerBuilderContext,
    private val factory: RecommendationTrackerFactory,
    private val logger: Logger,
) {

    /** @param count The total count of offers */
    fun withTotalOffers(count: Int): RecommendationBuilderPanelFormatStep {
        // The count is not checked, so zero or negative values are passed on as given.
        return RecommendationBuilderPanelFormatStep(builderContext.copy(totalOffers = count), factory, logger)
    }
}
