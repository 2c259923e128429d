/*
 * Lets TimerBootReceiverBase inject a TimerBootReceiver through the component.
 */
package app.sleeptimer.di;

import nl.obleria.npo.presentation.sleeptimer.TimerBootReceiver;

public interface TimerBootReceiverInjector {
    void injectTimerBootReceiver(TimerBootReceiver timerBootReceiver);
}
