/*
 * Connects the download list edit fragment to Dagger Hilt. Attaching wraps the host context once
 * in a wrapper bound to this fragment, then the component from a lazily built
 * FragmentComponentManager injects the concrete DownloadListEditFragment. That wrapper is returned
 * by getContext, inflated views get a fragment-bound wrapper, and the default view model factory
 * is routed through Hilt.
 */
package nl.obleria.npo.presentation.player.download.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import downloadedit.DownloadListEditInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.obleria.npo.presentation.base.BaseFragment;

public abstract class DownloadListEditFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Lazily created; volatile so the double-checked read in getComponentManager sees a completely
     * constructed object.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Stays false until ensureComponentContext runs; while false, getContext returns null whenever
     * the host context is null.
     */
    private boolean hasHostContext;

    DownloadListEditFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        // Calling the superclass first gives super.getContext() a value before the wrapper is
        // built.
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes on a first attach; on a later attach, the activity behind the cached wrapper must
        // be this activity, or the check fails.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Injection is tied to attach, so injected members are available from here on in the
        // lifecycle.
        injectFragmentOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragmentOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapper bound to it rather than the plain
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under componentLock so two threads passing the outer check cannot
                // both create a manager.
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
            // super.getContext() bypasses the override, which calls this method; the wrapper is
            // made once and never cleared.
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragmentOnce() {
        if (!injected) {
            // Raising the flag first means a nested or second call does nothing; a thrown
            // injection leaves the flag set.
            injected = true;
            ((DownloadListEditInjector) generatedComponent())
                    .injectDownloadListEditFragment((DownloadListEditFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        boolean contextNull = super.getContext() == null;
        // Example: detached fragment with hasHostContext false gives null; with it true, the
        // wrapper built at attach is returned.
        if (contextNull && !hasHostContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass becomes the fallback inside Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
