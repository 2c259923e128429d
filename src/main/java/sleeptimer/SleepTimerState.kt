/*
 * Switches the sleep timer's active flag on or off for callers.
 */
package sleeptimer

import timer.SleepTimer

class SleepTimerState(
    private val sleepTimer: SleepTimer,
) {

    fun setActive(active: Boolean) = sleepTimer.setActive(active)
}
