package nl.obleria.npo.presentation.podcast.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import contextfix.ContextUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import podcastoverviewinjection.PodcastOverviewFragmentInjector;

import di.ComponentHolder;
import di.StateChecks;
import di.Casts;

import nl.obleria.npo.presentation.base.BaseFragment;

import viewmodels.ViewModelFactories;

/**
 * Base for PodcastOverviewFragment. The cast in inject() allows no other subclass.
 */
public abstract class PodcastOverviewBaseFragment extends BaseFragment implements ComponentHolder {

    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;

    private boolean injected = false;

    PodcastOverviewBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * This is created only on the first call. Later calls keep the first wrapper and the flag
     * value read with it, even after the fragment detaches.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.r(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.r());
        }
    }

    /**
     * The inflater is cloned around a wrapped context, so inflated views do not get the bare
     * inflater context.
     */
    @Override
    public LayoutInflater A0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.A0(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().b();
    }

    /** Returns the component manager for this. */
    public final FragmentComponentManager getComponentManager() {
        // The volatile check and the lock ensure that createComponentManager runs once, even under
        // concurrent first access.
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
            injected = true;
            ((PodcastOverviewFragmentInjector) (generatedComponent())).injectPodcastOverviewFragment((PodcastOverviewFragment) Casts.cast(this)
            );
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void n0(Activity activity) {
        super.n0(activity);
        ContextWrapper wrapper = componentContext;
        // A reused fragment must come back to the same activity. The cached wrapper is never
        // rebuilt, so a different activity is rejected here.
        StateChecks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        inject();
    }

    /**
     * This and the Activity variant may both be called. inject() guards itself, so dependencies
     * are injected once.
     */
    @Override
    public void o0(Context context) {
        super.o0(context);
        ensureContext();
        inject();
    }

    // Null while detached, unless the context fix is disabled.
    @Override
    public Context r() {
        // The cached wrapper outlives detach. This returns null rather than that stale context
        // unless the fix flag was set.
        if (super.r() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
}
