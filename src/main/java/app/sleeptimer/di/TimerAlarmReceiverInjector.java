/*
 * Cast target for the receiver component in TimerAlarmReceiverBase, used to inject a
 * TimerAlarmReceiver.
 */
package app.sleeptimer.di;

import nl.obleria.npo.presentation.sleeptimer.TimerAlarmReceiver;

public interface TimerAlarmReceiverInjector {
    void injectTimerAlarmReceiver(TimerAlarmReceiver timerAlarmReceiver);
}
