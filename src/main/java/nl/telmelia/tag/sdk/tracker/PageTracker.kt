/*
 * Page-level analytics: page views and clicks, with category, action and value optional and null
 * by default. It also starts step builders for recommendation and stream trackers.
 */
package nl.telmelia.tag.sdk.tracker

import nl.telmelia.tag.sdk.builder.recommendationtracker.steps.RecommendationBuilderPanelIdStep
import nl.telmelia.tag.sdk.builder.streamtracker.step.StreamBuilderLengthStep
import nl.telmelia.tag.sdk.model.ClickType

interface PageTracker {
    fun recommendationTrackerBuilder(): RecommendationBuilderPanelIdStep
    fun streamTrackerBuilder(): StreamBuilderLengthStep
    fun pageView()
    fun click(
        label: String,
        clickType: ClickType,
        category: String? = null,
        action: String? = null,
        value: String? = null
    )
}
