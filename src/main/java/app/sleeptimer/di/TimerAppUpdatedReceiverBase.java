/*
 * Injects dependencies into the app-updated receiver when the first broadcast arrives, using the
 * component reached through the broadcast's context.
 */
package app.sleeptimer.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.sleeptimer.TimerAppUpdatedReceiver;

public abstract class TimerAppUpdatedReceiverBase extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void injectIfNeeded(Context context) {
        if (!this.injected) {
            synchronized (this.lock) {
                // The second check inside the lock stops two racing broadcasts from both
                // injecting. injected becomes true only after a successful injection, so a failed
                // one is tried again.
                if (!this.injected) {
                    ((TimerAppUpdatedReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectTimerAppUpdatedReceiver((TimerAppUpdatedReceiver) UnsafeCasts.unsafeCast(this));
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
