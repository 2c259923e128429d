/*
 * Brings Dagger Hilt injection to the download list fragment. When attached, the fragment wraps
 * its host context once in a wrapper bound to itself and has the lazily created component inject
 * the concrete DownloadListFragment. getContext hands back that wrapper, the inflater is cloned
 * with a fragment-bound wrapper, and the default view model factory is wrapped by Hilt.
 */
package nl.obleria.npo.presentation.player.download.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import downloadlist.DownloadListInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.obleria.npo.presentation.base.BaseFragment;

public abstract class DownloadListFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Created at most once through getComponentManager; volatile to publish it safely to threads
     * that skip the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Along with a null host context, decides whether getContext returns null or the cached
     * wrapper.
     */
    private boolean hasHostContext;

    DownloadListFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        // Superclass attach comes first so the raw host context exists when the wrapper is
        // created.
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An existing wrapper tied to another activity means this instance was attached again
        // elsewhere, and the check fails with the given message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both attach overloads end here, and the injected flag limits injection to one call.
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
        // Wraps the inflater's context for this fragment so inflated views can reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The inner null check lets a thread that blocked on the lock reuse the manager
                // created before it.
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
            // Reads the raw host context through super to avoid recursing through the overridden
            // getContext.
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragmentOnce() {
        if (!injected) {
            // Flag is set ahead of injection, so a repeat call, even after a failed injection,
            // does nothing.
            injected = true;
            ((DownloadListInjector) generatedComponent())
                    .injectDownloadListFragment((DownloadListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        boolean contextNull = super.getContext() == null;
        // After detach super.getContext() is null; this returns null when hasHostContext is false
        // and the kept wrapper when it is true.
        if (contextNull && !hasHostContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's fragment factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
