/*
 * Cancels the sleep timer by delegating straight to SleepTimer.cancel.
 */
package usecase

import timer.SleepTimer

class CancelSleepTimerUseCase(
    private val sleepTimer: SleepTimer,
) {

    fun execute() = sleepTimer.cancel()
}
