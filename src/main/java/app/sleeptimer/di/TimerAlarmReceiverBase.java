/*
 * Injects the receiver's members at the start of onReceive, using the component found through the
 * broadcast's context. This happens once per receiver instance.
 */
package app.sleeptimer.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.sleeptimer.TimerAlarmReceiver;

public abstract class TimerAlarmReceiverBase extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void injectIfNeeded(Context context) {
        if (!this.injected) {
            synchronized (this.lock) {
                // The flag is set only after injection returns, so an injection that throws is
                // retried on the next broadcast. The volatile read lets later calls skip the lock.
                if (!this.injected) {
                    ((TimerAlarmReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectTimerAlarmReceiver((TimerAlarmReceiver) UnsafeCasts.unsafeCast(this));
                    this.injected = true;
                }
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        injectIfNeeded(context);
    }
}
