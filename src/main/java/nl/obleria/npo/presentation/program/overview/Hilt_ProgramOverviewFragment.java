/*
 * Supplies Hilt injection for ProgramOverviewFragment on top of BaseFragment. Attaching runs the
 * steps in a fixed order: create the context wrapper once, then inject once through
 * ProgramOverviewInjector. The component comes from the lazily built FragmentComponentManager.
 * Later, getContext returns that same wrapper, and inflaters are cloned with a wrapper of their
 * own.
 */
package nl.obleria.npo.presentation.program.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import programoverview.ProgramOverviewInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ProgramOverviewFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * True when the context fix flag is disabled; getContext then keeps returning the wrapper
     * after the base context is gone.
     */
    private boolean hasParentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so members are injected at most once per instance, whichever onAttach overload
     * runs first.
     */
    private boolean injected = false;

    Hilt_ProgramOverviewFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own wrapper around the inflater's context, separate from
        // contextWrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager builds the component on the first call. The cast in inject requires that
        // component to implement ProgramOverviewInjector.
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
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook, called at most once per instance while holding componentManagerLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ProgramOverviewInjector) generatedComponent()).injectProgramOverviewFragment(UnsafeCasts.<ProgramOverviewFragment>unsafeCast(this));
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
        // On reattach to the same activity the old wrapper is accepted; a different activity makes
        // checkState throw.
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
        // Null while detached unless hasParentContext was set. Otherwise the single wrapper is
        // built if needed and returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        } else {
            initializeContext();
            return contextWrapper;
        }
    }
}
