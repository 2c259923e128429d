/*
 * Static provider of the in-app update manager for a given context; it only forwards the context
 * to the provider object.
 */
package modules;

import android.content.Context;
import app.di.ContextServiceProvider;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * The in-app update manager, from ContextServiceProvider.provideService.
 */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager provide(Context context) {
        return ContextServiceProvider.INSTANCE.provideService(context);
    }
}
