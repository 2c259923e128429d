/*
 * Starts the sleep timer with a length given in milliseconds.
 */
package usecase

import timer.SleepTimer

class SetSleepTimerUseCase(
    private val sleepTimer: SleepTimer,
) {

    fun execute(millisUntilFinished: Long) = sleepTimer.startSleepTimer(millisUntilFinished)
}
