package nl.telmelia.tag.sdk.internal.utils

/**
 * The clock of the SDK, in epoch milliseconds.
 */
interface TimeProvider {
    fun getCurrentTimeMillis(): Long

    /**
     * Milliseconds from [timestamp] until now.
     */
    fun timePassedSince(timestamp: Long): Long
}
