package nl.telmelia.tag.sdk.builder.recommendationtracker.steps

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.recommendationtracker.RecommendationTrackerFactory

/**
 * Step to add the panel-format to the recommendation tracker.
 */
class RecommendationBuilderPanelFormatStep internal constructor(
    private val builderContext: RecommendationTrackerBuilderContext,
    private val factory: RecommendationTrackerFactory,
    private val logger: Logger,
) {

    /** @param format The format used to display panels */
    fun withPanelFormat(format: String): RecommendationBuilderFinalStep {
        // A blank format is only logged. It is still stored, and the chain goes on to the final
        // step.
        if (format.isBlank()) logger.e("PanelFormat should not be empty")
        return RecommendationBuilderFinalStep(builderContext.copy(panelFormat = format), factory)
    }
}
