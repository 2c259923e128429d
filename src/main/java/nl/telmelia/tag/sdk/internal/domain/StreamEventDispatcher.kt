/*
 * Takes a stream event together with the event type under which it is dispatched.
 */
package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.StreamEvent

internal interface StreamEventDispatcher {
    fun dispatch(
        eventType: EventType,
        streamEvent: StreamEvent
    )
}
