/*
 * Application base that builds the app's Dagger component on first request and injects the
 * application before the rest of startup runs. The ApplicationComponentManager holds a supplier
 * that builds AppComponent with an ApplicationContextModule around this application, and
 * generatedComponent() returns whatever the manager supplies. onCreate injects first and only then
 * calls super.onCreate, so injected fields are already set when BaseApplication.onCreate runs.
 */
package app.base;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import components.AppComponent;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import nl.obleria.npo.BaseApplication;
import nl.obleria.npo.NpoApplication;

public abstract class HiltApplicationBase extends BaseApplication implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            // Passes this application into the module so the component can provide
                            // the application context.
                            return AppComponent.builder().appModule(new ApplicationContextModule(HiltApplicationBase.this)).build();
                        }
                    });

    /**
     * Makes the injection in injectIfNeeded run at most once per instance, even if the method is
     * called again.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public void onCreate() {
        // Must stay before super.onCreate(); swapping the two would run the base startup code with
        // fields not yet injected.
        injectIfNeeded();
        super.onCreate();
    }

    /**
     * Sets the flag before injecting. The component is cast to ApplicationInjector and this to
     * NpoApplication, so the concrete application must be an NpoApplication and the component must
     * implement ApplicationInjector.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((NpoApplication) UnsafeCasts.unsafeCast(this));
        }
    }
}
