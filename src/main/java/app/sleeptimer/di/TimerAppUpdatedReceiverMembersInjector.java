package app.sleeptimer.di;

import nl.obleria.npo.presentation.sleeptimer.TimerAppUpdatedReceiver;
import nl.obleria.npo.presentation.sleeptimer.TimerManager;

public abstract class TimerAppUpdatedReceiverMembersInjector {
    /**
     * Sets timerRepository directly. The field stays unset until the first onReceive injects it.
     */
    public static void injectTimerManager(TimerAppUpdatedReceiver timerAppUpdatedReceiver, TimerManager timerManager) {
        timerAppUpdatedReceiver.timerRepository = timerManager;
    }
}
