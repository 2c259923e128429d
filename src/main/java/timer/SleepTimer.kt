package timer

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The sleep timer: started with a length in milliseconds, it stops playback when it runs out.
 */
interface SleepTimer {
    fun startSleepTimer(durationMillis: Long)

    /** Milliseconds until the timer runs out, 0 when none runs. */
    fun getRemainingMillis(): Long

    fun setActive(value: Boolean)

    fun isRunning(): Boolean

    fun cancel()

    /** The length the running timer was started with, 0 when none runs. */
    fun getSleepDuration(): Long

    fun isActive(): MutableStateFlow<Boolean>
}
