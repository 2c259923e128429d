package usecase

import timer.SleepTimer

class GetSleepTimerUseCase(
    private val sleepTimer: SleepTimer,
) {

    /** The length in milliseconds the running timer was started with. */
    fun execute(): Long = sleepTimer.getSleepDuration()
}
