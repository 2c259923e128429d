/*
 * Converts a TagEvent into a Piano Event, or into the flat property map used for both Piano events
 * and media tracker calls.
 */
package nl.telmelia.tag.sdk.atinternet

import io.piano.analytics.Event
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.model.TagEvent

internal interface EventMapper {

    @Throws(NpoTagException::class)
    fun toPianoEvent(tagEvent: TagEvent): Event

    fun toPianoProperties(tagEvent: TagEvent): Map<String, Any?>
}
