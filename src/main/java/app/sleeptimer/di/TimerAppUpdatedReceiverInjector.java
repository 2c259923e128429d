/*
 * Component view used by TimerAppUpdatedReceiverBase to inject a TimerAppUpdatedReceiver's
 * dependencies.
 */
package app.sleeptimer.di;

import nl.obleria.npo.presentation.sleeptimer.TimerAppUpdatedReceiver;

public interface TimerAppUpdatedReceiverInjector {
    void injectTimerAppUpdatedReceiver(TimerAppUpdatedReceiver timerAppUpdatedReceiver);
}
