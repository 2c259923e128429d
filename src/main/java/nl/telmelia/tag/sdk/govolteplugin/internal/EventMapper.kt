/*
 * Converts a TagEvent into a GovolteEvent as a member extension, callable only within an
 * EventMapper's scope.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal

import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.GovolteEvent
import nl.telmelia.tag.sdk.model.TagEvent

internal interface EventMapper {
    fun TagEvent.toGovolteEvent(): GovolteEvent
}
