/*
 * Wires Hilt dependency injection into VisualRadioActivity. A listener registered in the
 * constructor injects as soon as the activity's context is available, which is before onCreate
 * runs. One ActivityComponentManager is created lazily under a lock. It supplies both the
 * component used for injection and the SavedStateHandleHolder that onCreate prepares and onDestroy
 * clears.
 */
package nl.obleria.npo.presentation.player.visualradio;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import visualradioinjection.VisualRadioActivityInjector;

/**
 * Subclasses must be VisualRadioActivity, because inject casts this to that type before handing it
 * to the injector.
 */
public abstract class VisualRadioBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the double-checked read in getComponentManager never sees a half-built manager
     * from another thread.
     */
    private volatile ActivityComponentManager generatedComponentManager;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Registering here puts the listener in place before the framework delivers the context, so
     * injected fields are set before onCreate.
     */
    VisualRadioBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VisualRadioBaseActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the default view model creation extras; a valid one
            // is left as it is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, which stays the fallback for view models
        // Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists. The second, inside the lock,
        // stops two racing threads from both creating one.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the injector call, so a repeated context callback injects at most
        // once.
        if (!injected) {
            injected = true;
            ((VisualRadioActivityInjector) generatedComponent()).injectVisualRadioActivity((VisualRadioActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
