/*
 * Exposes the sleep timer's active flag to observers as a StateFlow.
 */
package sleeptimer

import kotlinx.coroutines.flow.StateFlow
import timer.SleepTimer

class HasSleepTimerFlow(
    private val sleepTimer: SleepTimer,
) {

    operator fun invoke(): StateFlow<Boolean> = sleepTimer.isActive()
}
