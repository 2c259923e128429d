/*
 * Reads the milliseconds left on the sleep timer, 0 when none runs.
 */
package usecase

import timer.SleepTimer

class GetTimeLeftToSleepUseCase(
    private val sleepTimer: SleepTimer,
) {

    fun execute(): Long = sleepTimer.getRemainingMillis()
}
