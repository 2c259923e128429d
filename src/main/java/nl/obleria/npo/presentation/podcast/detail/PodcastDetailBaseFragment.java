package nl.obleria.npo.presentation.podcast.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.podcast.PodcastDetailFragmentInjector;

import contextfix.ContextUtils;

import di.ComponentHolder;
import di.StateChecks;
import di.Casts;

import nl.obleria.npo.presentation.base.BaseFragment;

import viewmodels.ViewModelFactories;

/**
 * Base for PodcastDetailFragment. inject() casts this to that type, so no other class may extend
 * it.
 */
public abstract class PodcastDetailBaseFragment extends BaseFragment implements ComponentHolder {

    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;
    private boolean injected = false;

    PodcastDetailBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is built once, from the first context seen. The fix flag is read at the same
     * moment, so both stay fixed across detach and reattach.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.r(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.r());
        }
    }

    /**
     * Views inflated for this fragment get a context wrapped for this fragment instead of the
     * plain inflater context.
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
        // The volatile field and the lock mean that concurrent first calls create only one
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        if (!injected) {
            injected = true;
            ((PodcastDetailFragmentInjector) (generatedComponent())).injectPodcastDetailFragment((PodcastDetailFragment) Casts.cast(this)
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
        // The cached wrapper survives a detach. Reattaching to a different activity would leave it
        // bound to the old one, so the check fails instead.
        StateChecks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        inject();
    }

    /**
     * Both attach callbacks may run. The injected flag makes the later inject() call a no-op.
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
        // The wrapper stays cached after detach. Without this check, a detached fragment would
        // keep handing out the stale context.
        if (super.r() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
}
