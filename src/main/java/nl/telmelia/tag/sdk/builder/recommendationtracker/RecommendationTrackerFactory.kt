/*
 * Builds a RecommendationTracker from a RecommendationTrackerBuilderContext; implementations
 * supply just this step.
 */
package nl.telmelia.tag.sdk.builder.recommendationtracker

import nl.telmelia.tag.sdk.tracker.RecommendationTracker

interface RecommendationTrackerFactory {
    fun create(builderContext: RecommendationTrackerBuilderContext): RecommendationTracker
}
