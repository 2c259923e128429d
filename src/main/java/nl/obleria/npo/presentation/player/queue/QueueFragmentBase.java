/*
 * Adds Dagger Hilt injection to the queue fragment. On attach the host context is wrapped once in
 * a wrapper bound to this fragment, and the component from a lazily built FragmentComponentManager
 * injects the concrete QueueFragment. getContext returns the cached wrapper, inflated views
 * receive a fragment-bound wrapper, and the default view model factory goes through Hilt.
 */
package nl.obleria.npo.presentation.player.queue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import queue.QueueInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.obleria.npo.presentation.base.BaseFragment;

public abstract class QueueFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Lazily built under componentLock and volatile, so threads reading it without the lock see a
     * complete manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Set alongside componentContext from the host context's flag; controls getContext after the
     * host context is gone.
     */
    private boolean hasHostContext;

    QueueFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        // super.onAttach first, so super.getContext() is non-null for the wrapper created below.
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The first attach always passes; a later attach to a different activity than the cached
        // wrapper's fails with the given message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both overloads may run for one attach; only the first reaches the injector.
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
        // Clones the inflater into a fragment-bound wrapper so views it inflates can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Second check under the lock: without it, two threads racing past the outer
                    // check would each create a manager.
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
            // Uses super.getContext() because the overridden getContext calls back into this
            // method; the wrapper is created once and then kept.
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragmentOnce() {
        if (!injected) {
            // Marking first means re-entry or a second attach returns at once; a failed injection
            // is never retried.
            injected = true;
            ((QueueInjector) generatedComponent())
                    .injectQueueFragment((QueueFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        boolean contextNull = super.getContext() == null;
        // Example: detached, with hasHostContext false, this returns null; with it true, the
        // wrapper from attach is returned.
        if (contextNull && !hasHostContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default factory, which it receives as its
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
