/*
 * Reports as a one-off Boolean whether the sleep timer is running.
 */
package usecase

import timer.SleepTimer

class IsSleepTimerActiveUseCase(
    private val sleepTimer: SleepTimer,
) {

    fun execute(): Boolean = sleepTimer.isRunning()
}
