package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.domain.id.model.ReusableId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.Duration.Companion.minutes

/**
 * Component responsible for managing the lifecycle and assignment of [SessionId] values.
 *
 * This class centralizes all logic for retrieving, validating, regenerating, and persisting
 * session identifiers across the SDK. It ensures that a single source is used when determining
 * whether a session is valid, expired, or needs to be replaced.
 *
 * @property idRepository Handles retrieving/storing session IDs.
 * @property timeProvider Used to get the current time and validate session expiration.
 * @property log Structured logging and reporting interface for diagnostics.
 */
internal class SessionIdManager(
    private val idRepository: IdRepository,
    private val randomIdGenerator: RandomIdGenerator,
    private val timeProvider: TimeProvider,
    private val log: Logger
) {

    // Serializes access so concurrent callers see a consistent session ID.
    private val mutex = Mutex()

    /**
     * Primary entry point for obtaining a valid [ReusableId].
     *
     * If [isForEvent] is true and the session ID is new, the stored session ID is marked as
     * no longer new.
     *
     * @param isForEvent Whether this ID request originates from an event context.
     * @return A [ReusableId] containing the current session ID and its "new" status.
     */
    suspend fun getSessionId(
        isForEvent: Boolean = false
    ): ReusableId = mutex.withLock {
        // The read, the expiry check and the save all run under one lock, so two concurrent
        // callers cannot both find the ID expired and each generate a different one.
        val savedId = getSavedId()
        // Expiry counts from the last use, not from creation. A session last used 31 minutes ago
        // gets a new ID, while one used exactly 30 minutes ago is still reused because the
        // comparison is strict.
        val id = if (savedId == null || isExpired(savedId)) {
            // The ID is either expired or does not exist, so generate a new one.
            // It is automatically store during this.
            generateAndSaveId()
        } else {
            // Mark the ID as used by updating its last use timestamp.
            savedId.copy(timeOfLastUse = timeProvider.getCurrentTimeMillis())
                .also { idRepository.saveSessionId(it) }
        }

        // In case of an event, the stored session is no longer considered new.
        if (isForEvent && id.isNew) {
            // Only the stored copy is cleared. The returned value still reports isNew = true, so
            // the first event after generation sees the session as new and later calls see false.
            idRepository.saveSessionId(id.copy(isNew = false))
        }

        // This is built from the value before the isNew update, so the caller sees the state as it
        // was when the request arrived.
        id.toReusableId()
    }

    /**
     * Generates a new [SessionId] using the current timestamp and persists it.
     *
     * Overwrites any previously stored session ID value.
     * This action logs the generation event for diagnostics and debugging.
     *
     * @return The newly created [SessionId].
     */
    private suspend fun generateAndSaveId(): SessionId {
        // A generated ID starts as new and stays new in storage until an event request clears it.
        val newSessionId = SessionId(
            id = randomIdGenerator.generateId(),
            timeOfLastUse = timeProvider.getCurrentTimeMillis(),
            isNew = true
        )
        idRepository.saveSessionId(newSessionId)
        log.i("New SessionId has been generated: $newSessionId")
        return newSessionId
    }

    /**
     * Retrieves the currently saved [SessionId], if available.
     *
     * @return The current SessionId or `null` if none have been saved.
     */
    private suspend fun getSavedId(): SessionId? {
        // first() takes only the current stored value and does not keep collecting. Null means no
        // session has been saved yet.
        return idRepository.sessionIdFlow().first()
    }

    /**
     * Determines if a session is no longer valid based on inactivity duration.
     *
     * @param sessionId The session ID to check.
     * @return True if the session is expired; false otherwise.
     */
    private fun isExpired(sessionId: SessionId): Boolean {
        val timePassed = timeProvider.timePassedSince(sessionId.timeOfLastUse)
        // The elapsed time is in milliseconds. For example, 1,800,001 ms is just over 30 minutes
        // and counts as expired.
        return timePassed.toDuration(DurationUnit.MILLISECONDS) > INACTIVITY_BEFORE_EXPIRATION
    }

    /**
     * Converts a [SessionId] to a [ReusableId].
     *
     * @return A [ReusableId] wrapping this session ID.
     */
    private fun SessionId.toReusableId(): ReusableId = ReusableId(this.id, isNew = this.isNew)

    companion object {
        /** Maximum allowed inactivity time before a session is considered expired. */
        private val INACTIVITY_BEFORE_EXPIRATION: Duration = 30.minutes
    }
}
