/*
 * Sends one TagEvent to the Govolte API: maps it to a GovolteEvent through EventMapper, submits it
 * with the user agent and party ID, returns on success and otherwise throws
 * GovolteServiceException.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal

import nl.telmelia.tag.sdk.govolteplugin.internal.network.GovolteApi
import nl.telmelia.tag.sdk.model.TagEvent

internal class EventDispatcher (
    private val api: GovolteApi,
    private val eventMapper: EventMapper
) {
    suspend fun dispatch(event: TagEvent) {
        val response = api.submit(
            event.platformContext.userAgent,
            event.inferredContext.partyId,
            with(eventMapper) { event.toGovolteEvent() }
        )
        when {
            response.isSuccessful -> return
            response.code() == 204 -> return
            else -> throw GovolteServiceException(response)
        }
    }
}
