/*
 * Uses System.currentTimeMillis; timePassedSince returns now minus timestamp, negative for future
 * stamps.
 */
package nl.telmelia.tag.sdk.internal.utils

internal class TimeProviderImpl : TimeProvider {
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    override fun timePassedSince(timestamp: Long): Long = getCurrentTimeMillis() - timestamp
}
