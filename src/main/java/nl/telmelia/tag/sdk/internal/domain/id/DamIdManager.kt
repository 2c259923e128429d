/*
 * Returns a stored DamId, generating and saving a fresh one when none is stored or the stored one
 * is older than its lifetime. The whole check runs under a mutex, and each new id is saved with
 * its creation time so that later calls can judge its age.
 */
package nl.telmelia.tag.sdk.internal.domain.id

import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

internal class DamIdManager(
    private val idRepository: IdRepository,
    private val damIdGenerator: DamIdGenerator,
    private val timeProvider: TimeProvider,
    private val log: Logger,
) {
    companion object {
        /**
         * The age limit for a DamId. The check uses a strict greater-than, so an id exactly 30
         * days old is still returned.
         */
        private val DAM_LIFETIME = 30.days
    }

    /**
     * Serializes getDamId so that concurrent callers cannot each generate and save a different id.
     */
    private val mutex = Mutex()

    suspend fun getDamId(): String = mutex.withLock {
        // An id generated here carries the current time, so the expiry check below passes it. For
        // example, one created 31 days ago fails the check and is replaced.
        val damId = getSavedId() ?: generateAndSaveId()
        val damIdExpired = isExpired(damId)

        if (damIdExpired) {
            generateAndSaveId().value
        } else {
            damId.value
        }
    }

    private suspend fun generateAndSaveId(): DamId =
        DamId(damIdGenerator.generateId(), timeProvider.getCurrentTimeMillis())
            .also { idRepository.saveDamId(it) }
            .also { log.i("New DamId has been generated: $it") }

    private suspend fun getSavedId(): DamId? = idRepository.damIdFlow().first()

    /**
     * Subtracts the creation time and converts that count of milliseconds to a Duration before
     * comparing.
     */
    private fun isExpired(damId: DamId): Boolean =
        timeProvider.timePassedSince(damId.timeOfCreation).milliseconds > DAM_LIFETIME
}
