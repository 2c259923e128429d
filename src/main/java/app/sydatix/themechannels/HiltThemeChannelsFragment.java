/*
 * Sets up Hilt injection for ThemeChannelsFragment. On attach it wraps the fragment's context in a
 * component-aware ContextWrapper and injects the fragment once, through the component cast to
 * ThemeChannelsInjector. The FragmentComponentManager that produces that component is created
 * lazily under a lock. getContext and the layout inflater both hand out the wrapper, so views and
 * lookups see the Hilt context.
 */
package app.sydatix.themechannels;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import base.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import nl.obleria.npo.presentation.channel.ThemeChannelsFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltThemeChannelsFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first check in componentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager so only one manager is ever built.
     */
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for a single attach, and this flag keeps injection to one
     * run.
     */
    private boolean injected;
    /**
     * Set from FragmentGetContextFix; when true, getContext builds and returns the wrapper even
     * while the fragment has no host context.
     */
    private boolean needsContextWrap;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory, so Hilt view models resolve
        // through this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper from an earlier attach is allowed only if it belongs to this same activity.
        // Otherwise the check fails with the message, because the wrapper would point at a stale
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no host context and the fix not disabled, the fragment behaves as detached and
        // reports null.
        if (super.getContext() == null && !this.needsContextWrap) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    /**
     * Creates the wrapper only once, so later attaches and getContext calls reuse it; the fix flag
     * is read at that same moment.
     */
    private final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextWrap = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a wrapper context, so views inflated by this fragment resolve
        // Hilt dependencies through it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking: the cheap unlocked test skips the lock once the manager exists, and
     * the second test inside the lock stops two threads from both creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; the default manager is bound to this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call cannot start a second
            // injection.
            this.injected = true;
            ((ThemeChannelsInjector) generatedComponent()).injectThemeChannelsFragment((ThemeChannelsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
