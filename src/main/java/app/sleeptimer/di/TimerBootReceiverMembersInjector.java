package app.sleeptimer.di;

import nl.obleria.npo.presentation.sleeptimer.TimerBootReceiver;
import nl.obleria.npo.presentation.sleeptimer.TimerManager;

public abstract class TimerBootReceiverMembersInjector {
    /**
     * Assigns timerRepository directly. The field must stay reachable from this package.
     */
    public static void injectTimerManager(TimerBootReceiver timerBootReceiver, TimerManager timerManager) {
        timerBootReceiver.timerRepository = timerManager;
    }
}
