/*
 * Static provider that asks the service module for the sleep timer, forwarding the given context.
 */
package modules;

import android.content.Context;
import nl.obleria.npo.di.ServiceModule;
import timer.SleepTimer;

/**
 * The sleep timer, from ServiceModule.provideSleepTimer.
 */
public final class SleepTimerRepositoryFactory {
    private SleepTimerRepositoryFactory() {
    }

    public static SleepTimer provide(ServiceModule module, Context context) {
        return module.provideSleepTimer(context);
    }
}
