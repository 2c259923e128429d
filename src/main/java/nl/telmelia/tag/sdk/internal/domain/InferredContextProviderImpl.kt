/*
 * Assembles the InferredContext attached to each event. It reads the party and session IDs from
 * their managers, generates a new random event ID and stamps the current time. It adds a DAM ID
 * only for page views and stream starts.
 */
package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.model.EventType

internal class InferredContextProviderImpl(
    private val randomIdGenerator: RandomIdGenerator,
    private val timeProvider: TimeProvider,
    private val partyIdManager: PartyIdManager,
    private val sessionIdManager: SessionIdManager,
    private val damIdManager: DamIdManager?,
) : InferredContextProvider {
    override suspend fun provideInferredContext(eventType: EventType): InferredContext {
        val partyId = partyIdManager.getPartyId()
        // Passes isForEvent = true on every event.
        val sessionId = sessionIdManager.getSessionId(isForEvent = true)
        val uniqueEventId = randomIdGenerator.generateId().value

        // Set DAM ID only for PAGE_VIEW and STREAM_START
        val damId = if (eventType == EventType.PAGE_VIEW || eventType == EventType.STREAM_START) {
            // Null when no DamIdManager was supplied, so the DAM ID is then absent even for these
            // two types.
            damIdManager?.getDamId()
        } else {
            null
        }

        // The timestamp is read after the ID lookups, so it is the time the context is built
        // rather than when the lookups started.
        return InferredContext(
            eventId = uniqueEventId,
            damId = damId,
            partyId = partyId.tagId.value,
            isPartyIdNew = partyId.isNew,
            sessionId = sessionId.tagId.value,
            isSessionIdNew = sessionId.isNew,
            timestamp = timeProvider.getCurrentTimeMillis()
        )
    }
}
