/*
 * Hooks the player control fragment into Dagger Hilt. When the fragment attaches, the host context
 * is wrapped once in a context wrapper bound to this fragment, and the component obtained from a
 * lazily created FragmentComponentManager injects the concrete PlayerControlFragment. The same
 * wrapper backs getContext, and the same component backs inflated views and the default view model
 * factory.
 */
package nl.obleria.npo.presentation.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.obleria.npo.presentation.base.BaseFragment;

import player.PlayerControlInjector;

public abstract class PlayerControlFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Created once under componentLock; volatile so readers outside the lock never see a partly
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Only written in ensureComponentContext, from the fragment-context flag of the host context;
     * decides what getContext returns after detach.
     */
    private boolean hasHostContext;

    PlayerControlFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        // Calling super first makes the raw host context available for the wrapper built just
        // below.
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must belong to this same activity; otherwise the check
        // fails with the given message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Injection happens here in onAttach, so injected fields are set before any later
        // lifecycle callback runs.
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
        // Inflated views receive a wrapper bound to this fragment in place of the plain inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second null check inside the lock: a thread that waited on componentLock reuses
                // the manager built by the thread ahead of it.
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
            // Reads super.getContext() to avoid recursing through the overridden getContext; runs
            // only while componentContext is null.
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragmentOnce() {
        if (!injected) {
            // The flag is raised first, so if both onAttach overloads run during one attach only
            // the first call injects.
            injected = true;
            ((PlayerControlInjector) generatedComponent())
                    .injectPlayerControl((PlayerControlFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        boolean contextNull = super.getContext() == null;
        // No host context and the flag off gives null; otherwise the cached wrapper is returned,
        // even after the host context is gone.
        if (contextNull && !hasHostContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's fragment factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
