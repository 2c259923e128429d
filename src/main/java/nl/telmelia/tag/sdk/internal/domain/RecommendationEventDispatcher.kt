/*
 * Takes a recommendation event together with the event type under which it is dispatched.
 */
package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.RecommendationEvent

internal interface RecommendationEventDispatcher {
    fun dispatch(
        eventType: EventType,
        recommendationEvent: RecommendationEvent
    )
}
