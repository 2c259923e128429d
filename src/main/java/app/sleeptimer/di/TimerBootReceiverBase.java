/*
 * Injects the boot receiver's members on its first onReceive, taking the component from the
 * broadcast's context, and does nothing on later broadcasts.
 */
package app.sleeptimer.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.sleeptimer.TimerBootReceiver;

public abstract class TimerBootReceiverBase extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void injectIfNeeded(Context context) {
        if (!this.injected) {
            synchronized (this.lock) {
                // Double-checked under the lock so that only one injection happens per instance.
                // The flag is written after the inject call, so an exception leaves it false for a
                // retry.
                if (!this.injected) {
                    ((TimerBootReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectTimerBootReceiver((TimerBootReceiver) UnsafeCasts.unsafeCast(this));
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
