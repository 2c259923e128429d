/*
 * Declares storage for the DamId with its submit time, the PartyId and the SessionId. Each is read
 * as a Flow of a nullable value and written by a suspending save.
 */
package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.Flow
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId

internal interface IdRepository {
    /**
     * A null value means no DamId is stored, and DamIdManager then creates one. It reads only the
     * first emission.
     */
    fun damIdFlow(): Flow<DamId?>

    suspend fun saveDamId(damId: DamId)

    fun damIdSubmitTimeFlow(): Flow<Long?>

    suspend fun saveDamIdSubmitTime(damIdSubmitTime: Long)

    fun partyIdFlow(): Flow<PartyId?>

    suspend fun savePartyId(partyId: PartyId)

    fun sessionIdFlow(): Flow<SessionId?>

    suspend fun saveSessionId(sessionId: SessionId)
}
