/*
 * Wires Dagger Hilt injection into the played-track overview fragment. On attach it wraps the host
 * context in a wrapper bound to this fragment, then has the lazily built fragment component inject
 * the concrete PlayedTrackOverviewFragment. getContext, the layout inflater and the default view
 * model factory all go through that same wrapper or component, and each is built once and then
 * reused.
 */
package nl.obleria.npo.presentation.playedtrack.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.playedtrack.di.PlayedTrackOverviewFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import nl.obleria.npo.presentation.base.BaseFragment;

public abstract class PlayedTrackOverviewFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Built on first use by getComponentManager; volatile so a thread that skips the lock still
     * sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Set together with componentContext; while false, getContext reports null once the fragment
     * has no host context.
     */
    private boolean hasHostContext;

    PlayedTrackOverviewFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        // super.onAttach runs first so super.getContext() is non-null when ensureComponentContext
        // wraps it.
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails with the given message if a wrapper already exists for a different activity,
        // meaning this same instance is being attached to a second activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both onAttach overloads can run for one attach, and the injected flag keeps injection to
        // a single call.
        injectFragmentOnce();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragmentOnce();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper bound to this fragment, so views inflated through it
        // can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked read is the fast path, and the second check under
        // componentLock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() rather than the override, which would call back into this
            // method; the wrapper is built once and kept even after detach.
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragmentOnce() {
        if (!injected) {
            // Set before injecting, so a reentrant call does not inject twice; if injection
            // throws, it is not retried.
            injected = true;
            ((PlayedTrackOverviewFragmentInjector) generatedComponent())
                    .injectPlayedTrackOverviewFragment((PlayedTrackOverviewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        boolean contextNull = super.getContext() == null;
        // Example: after detach super.getContext() is null; with hasHostContext false this returns
        // null, with it true the cached wrapper is returned instead.
        if (contextNull && !hasHostContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, passing the superclass
        // factory in as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
