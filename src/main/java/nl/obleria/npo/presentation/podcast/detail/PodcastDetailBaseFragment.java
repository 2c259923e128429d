/*
 * Hooks PodcastDetailFragment into Hilt dependency injection. On attach, ensureContext builds a
 * context wrapper bound to this fragment, and inject then runs the component's injector once.
 * getContext and onGetLayoutInflater hand out wrappers, so callers and inflated views see this
 * fragment's component. The component manager is created lazily under a lock and serves both
 * generatedComponent and inject.
 */
package nl.obleria.npo.presentation.podcast.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.podcast.PodcastDetailFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Subclasses must be PodcastDetailFragment, because inject casts this to that type.
 */
public abstract class PodcastDetailBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked read in getComponentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Read from the host context in ensureContext. When true, getContext keeps returning the
     * wrapper after detach.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    PodcastDetailBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is built only on the first call, so it stays bound to the first host context.
     * onAttach(Activity) depends on this to detect a different activity.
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
        // The inflater is cloned with a fragment-bound wrapper, so views it inflates can reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Returns the component manager for this. */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // This is rechecked inside the lock so two threads racing past the first check
                // cannot both create a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /** Creates the component manager. This is only called once. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injecting, so when both onAttach overloads run for one attach,
        // injection happens once.
        if (!injected) {
            injected = true;
            ((PodcastDetailFragmentInjector) (generatedComponent())).injectPodcastDetailFragment((PodcastDetailFragment) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // This throws IllegalStateException if an existing wrapper belongs to another activity, as
        // when a kept instance is attached to a recreated activity.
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
        // When the host context exists or the fix is disabled, the wrapper is returned instead of
        // the raw host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
}
