package nl.telmelia.tag.sdk.throttler.utils

import kotlin.time.Duration

/**
 * A stopwatch that only counts the time between start and stop.
 */
public interface Timer {
    public val runningTime: Duration

    public fun start()

    public fun stop()

    public fun reset()
}
