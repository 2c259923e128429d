package nl.telmelia.tag.sdk.throttler.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * A utility class for measuring durations.
 */
public class TimerImpl(private val timeProvider: TimeProvider) : Timer {
    private var state: TimerState = TimerState.STOPPED

    private var runningDuration = 0L
    private var startTime: Long? = null

    /**
     * Starts and runs the timer.
     */
    override fun start() {
        // Repeated start is ignored so startTime is not moved and running time is not lost.
        if (state == TimerState.STOPPED) {
            state = TimerState.RUNNING
            startTime = timeProvider.getCurrentTimeMillis()
        }
    }

    /**
     * Stops the timer, to resume use `start` again.
     */
    override fun stop() {
        // Stopping twice adds nothing.
        if (state == TimerState.RUNNING) {
            state = TimerState.STOPPED
            // Started at 1000 ms, stopped at 4000 ms: adds 3000.
            runningDuration += untilNow(startTime)
        }
    }

    /**
     * Resets the state of the timer
     */
    override fun reset() {
        // A running span is discarded, not added.
        state = TimerState.STOPPED
        startTime = null
        runningDuration = 0
    }

    private fun untilNow(startTime: Long?): Long = startTime?.let { timeProvider.timePassedSince(it) } ?: 0

    /**
     * Indicates the total running time measured with this timer. If the timer is currently running, then this value
     * increases over time. Note that the timer uses the time provided by the `timeProvider` to measure the time.
     */
    override val runningTime: Duration
        get() =
            when (state) {
                // With 3000 ms accumulated and 2000 ms since start: 5000 ms.
                TimerState.RUNNING -> runningDuration + untilNow(startTime)
                TimerState.STOPPED -> runningDuration
            }.milliseconds

    private enum class TimerState {
        RUNNING,
        STOPPED,
    }
}
