/*
 * Gives ProgramBroadcastsFragment its Hilt setup: on attach it builds one context wrapper and
 * injects the fragment once via ProgramBroadcastsInjector. getContext and onGetLayoutInflater both
 * expose a wrapper tied to this fragment, so callers and inflated views see the fragment's
 * component. componentManager creates that component on first request.
 */
package nl.obleria.npo.presentation.program.detail.broadcasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.sydatix.programbroadcasts.ProgramBroadcastsInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ProgramBroadcastsFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;

    private boolean hasParentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Package-private constructor, so the concrete fragment must sit in this package. Its layout
     * id is passed unchanged to BaseFragment.
     */
    Hilt_ProgramBroadcastsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inherited inflater around a fresh wrapper, so views inflated from it get a
        // context linked to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Checked again under the lock, so two threads racing past the first check
                    // create only one manager.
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
            // The flag is set first, so a repeat call from the other onAttach overload returns
            // without injecting again.
            injected = true;
            ((ProgramBroadcastsInjector) generatedComponent()).injectProgramBroadcastsFragment(UnsafeCasts.<ProgramBroadcastsFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory along to DefaultViewModelFactories as the delegate instead
        // of returning it directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment reattached to a different activity from the one its wrapper was created for
        // fails here with an IllegalStateException.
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
        // hasParentContext only turns true once initializeContext has run, so the else branch
        // never creates a wrapper from a null base context.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        } else {
            initializeContext();
            return contextWrapper;
        }
    }
}
