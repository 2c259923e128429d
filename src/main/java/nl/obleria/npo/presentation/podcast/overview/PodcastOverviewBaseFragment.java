/*
 * Connects PodcastOverviewFragment to Hilt injection. Attaching creates, once, a context wrapper
 * tied to this fragment and then injects through the fragment component, guarded by a flag. The
 * same wrapper is what getContext returns, and inflaters are cloned with a wrapper so views share
 * the component. A lazily built FragmentComponentManager, guarded by a lock, backs
 * generatedComponent.
 */
package nl.obleria.npo.presentation.podcast.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import podcastoverviewinjection.PodcastOverviewFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * inject casts this to PodcastOverviewFragment, so only that subclass may extend this class.
 */
public abstract class PodcastOverviewBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;

    /**
     * Volatile keeps the unlocked read in getComponentManager from observing a partly constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set together with the wrapper from the same host context, then consulted by getContext once
     * detached.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    PodcastOverviewBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The null check makes the wrapper a one-time value bound to the first host context;
     * reattachment to another activity is caught in onAttach(Activity).
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context that carries this fragment, so they
        // can be injected from its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Returns the component manager for this. */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check under the lock stops two racing threads from creating two
                // managers.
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
        // Setting the flag first means the second onAttach overload in the same attach skips
        // injection.
        if (!injected) {
            injected = true;
            ((PodcastOverviewFragmentInjector) (generatedComponent())).injectPodcastOverviewFragment((PodcastOverviewFragment) UnsafeCasts.unsafeCast(this)
            );
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-provided view models come from Hilt's factory, while others fall through to the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // If a wrapper was already made for a different activity, checkState throws
        // IllegalStateException, since the wrapper cannot follow the move.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    // Null while detached, unless the context fix is disabled.
    @Override
    public Context getContext() {
        // Otherwise the fragment-bound wrapper, not the host context, is what callers receive.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
}
