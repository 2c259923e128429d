package sleeptimer

import timer.SleepTimer

class HasSleepTimerFlow(
    private val sleepTimer: SleepTimer,
) {

    operator fun invoke(): Boolean = sleepTimer.isActive().value
}
