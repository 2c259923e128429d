/*
 * Performs Dagger Hilt field injection for PlayerService. The service component manager is created
 * lazily, and its component injects the concrete service once during onCreate.
 */
package nl.obleria.npo.presentation.player;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import player.PlayerServiceInjector;

public abstract class PlayerServiceBase extends LifecycleService implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Created on first use under componentLock; volatile so unlocked readers see a fully built
     * instance.
     */
    private volatile ServiceComponentManager componentManager;
    private boolean injected = false;

    PlayerServiceBase() {
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate so injected fields are ready before LifecycleService
        // dispatches its create event to observers.
        injectServiceOnce();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Inner check under the lock keeps two racing threads from creating two
                    // managers.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectServiceOnce() {
        if (!injected) {
            // Set before injecting, so any second call is a no-op.
            injected = true;
            ((PlayerServiceInjector) generatedComponent())
                    .injectPlayerService((PlayerService) UnsafeCasts.unsafeCast(this));
        }
    }
}
