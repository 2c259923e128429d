/*
 * Takes a page event and the event type it is sent as; NpoTagImpl implements it.
 */
package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent

internal interface PageEventDispatcher {
    fun dispatch(
        eventType: EventType,
        pageEvent: PageEvent
    )
}
