/*
 * Returns the stored PartyId, creating and saving one tagged with the current session id when none
 * exists. It also reports whether that id was created in the session that is current now.
 */
package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.ReusableId
import nl.telmelia.tag.sdk.internal.domain.id.model.TagId

internal class PartyIdManager(
    private val idRepository: IdRepository,
    private val randomIdGenerator: RandomIdGenerator,
    private val sessionIdManager: SessionIdManager,
    private val log: Logger,
) {
    private val mutex = Mutex()

    /**
     * The mutex makes the read-then-create step atomic, so concurrent first calls cannot save two
     * different PartyIds.
     */
    suspend fun getPartyId(): ReusableId = mutex.withLock {
        val currentSessionId = sessionIdManager.getSessionId().tagId
        val partyId = idRepository.partyIdFlow().first() ?: generateAndSaveId(currentSessionId)

        // A PartyId from an earlier session gives false. One generated in this call always gives
        // true, because it carries currentSessionId.
        val isCreatedInCurrentSession = partyId.sessionIdWhenCreated == currentSessionId

        ReusableId(partyId.tagId, isCreatedInCurrentSession)
    }

    private suspend fun generateAndSaveId(sessionId: TagId): PartyId =
        PartyId(randomIdGenerator.generateId(), sessionId)
            .also { idRepository.savePartyId(it) }
            .also { log.i("New PartyId has been generated: $it") }
}
