/*
 * Wires a BaseFragment subclass into Hilt: onAttach wraps the host context once, then injects the
 * concrete ProgramBroadcastItemsFragment once through BroadcastItemsInjector. The stored wrapper
 * is then returned by getContext, and layout inflaters are cloned around a wrapper too. The lazily
 * built component manager backs both generatedComponent and inject.
 */
package nl.obleria.npo.presentation.program.detail.broadcastItems;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.program.BroadcastItemsInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ProgramBroadcastItemsFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;

    private boolean hasParentContext;

    /**
     * Volatile so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_ProgramBroadcastItemsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only alongside the wrapper, so hasParentContext is never true while
            // contextWrapper is null. This lets getContext call initializeContext without wrapping
            // a null context.
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void inject() {
        if (!injected) {
            // Flagged before injecting, so members are injected only once when both onAttach
            // overloads run or the fragment attaches again. The cast assumes this object is a
            // ProgramBroadcastItemsFragment.
            injected = true;
            ((BroadcastItemsInjector) generatedComponent()).injectBroadcastItems(UnsafeCasts.<ProgramBroadcastItemsFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on first attach, when no wrapper exists. If the wrapper was built for activity A
        // and the fragment is later attached to activity B, checkState throws rather than keep A's
        // wrapper.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the context fix was disabled when the wrapper
        // was made. In that case the earlier wrapper keeps being returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        } else {
            initializeContext();
            return contextWrapper;
        }
    }
}
