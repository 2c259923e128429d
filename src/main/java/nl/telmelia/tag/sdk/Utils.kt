/*
 * Returns the page event's stream event and throws NpoTagException when it is null.
 */
package nl.telmelia.tag.sdk

import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.model.TagEvent

fun TagEvent.requireStreamEvent(): StreamEvent {
    return pageEvent.streamEvent
        ?: throw NpoTagException("StreamEvent can't be null")
}
