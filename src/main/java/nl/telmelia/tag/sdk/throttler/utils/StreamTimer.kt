package nl.telmelia.tag.sdk.throttler.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * An encapsulation of a `Timer` which allows stream events to be registered.
 */
public class StreamTimer(
    private val timeProvider: TimeProvider,
    private val timer: Timer = TimerImpl(timeProvider = timeProvider),
) : Timer by timer {
    /**
     * Null until the first registerEvent and after reset.
     */
    public var lastEventRunningTime: Duration? = null
        private set
    /**
     * Wall-clock millis; while null, timeSinceLastEvent is null.
     */
    private var lastEventTime: Long? = null

    /**
     * Registers an event with this timer, making this point the reference for future queries.
     */
    public fun registerEvent() {
        // Until this runs, elapsedSinceLastEvent equals the whole running time.
        lastEventRunningTime = runningTime
        lastEventTime = timeProvider.getCurrentTimeMillis()
    }

    /**
     * The amount of running time since the last event was registered with this timer with `registerEvent`
     */
    public val elapsedSinceLastEvent: Duration
        get() =
            runningTime - (lastEventRunningTime ?: Duration.ZERO)

    /**
     * The amount of time which lapsed since the last event was registered with this timer with `registerEvent`
     */
    public val timeSinceLastEvent: Duration?
        get() =
            this.lastEventTime
                ?.let { timeProvider.timePassedSince(it) }
                ?.milliseconds

    /**
     * Event references are cleared with the timer so the next event starts fresh.
     */
    override fun reset() {
        lastEventRunningTime = null
        lastEventTime = null
        timer.reset()
    }
}
