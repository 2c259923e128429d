/*
 * Wires PodcastCategoriesFilterFragment into Hilt. The first attach creates the context wrapper
 * and reads disableGetContextFix. Then inject() casts the component from the lazily built
 * FragmentComponentManager to PodcastCategoriesFilterFragment_GeneratedInjector and injects the
 * fragment. Later, getContext() serves that wrapper, and generatedComponent() reuses the same
 * manager. Layout inflation and default view model creation also go through Hilt.
 */
package nl.obleria.npo.presentation.podcast.overview.filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import base.BaseFragment;

/**
 * Hilt base for PodcastCategoriesFilterFragment. It builds the fragment's component and injects the
 * fragment once, on the first attach.
 */
public abstract class Hilt_PodcastCategoriesFilterFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    /**
     * Volatile, so the unlocked first read in componentManager() sees a manager only once it is
     * completely built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_PodcastCategoriesFilterFragment() {
        super();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the inflater's context together with this fragment, and views
        // it inflates get that wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only here, alongside the first wrapper, and is not read again
            // afterwards.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Double-checked: the inner test under the lock stops a second manager from
                    // being made when two threads arrive together.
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
            // Marked before injecting, so a later onAttach finds it set and skips, even if this
            // injection threw.
            injected = true;
            ((PodcastCategoriesFilterFragment_GeneratedInjector) generatedComponent())
                    .injectPodcastCategoriesFilterFragment(UnsafeCasts.<PodcastCategoriesFilterFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories, whose result is what
        // viewModels() uses by default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Guards against reattaching to another activity: once a wrapper exists, its activity must
        // match the one passed in.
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
        // Either overload can run on an attach; the wrapper null check and the injected flag keep
        // repeats from doing any work.
        initializeContext();
        inject();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        // Returns the wrapper built on first use, not the current super context, whenever the
        // check above did not return null.
        return contextWrapper;
    }
}
