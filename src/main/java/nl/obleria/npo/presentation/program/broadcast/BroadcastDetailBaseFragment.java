/*
 * Brings Hilt dependency injection to BroadcastDetailFragment. Each onAttach overload first
 * ensures a single fragment-bound context wrapper exists and then calls inject, which a flag
 * limits to one run. getContext returns that wrapper, and onGetLayoutInflater clones the inflater
 * with its own wrapper. generatedComponent reads from a FragmentComponentManager built lazily
 * under a lock.
 */
package nl.obleria.npo.presentation.program.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import broadcastdetailinjection.BroadcastDetailFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Must be extended only by BroadcastDetailFragment, the type inject casts this to.
 */
public abstract class BroadcastDetailBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;

    /**
     * Volatile so threads checking it without the lock see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Captured from the same host context as the wrapper; getContext uses it to decide what to
     * return once detached.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    BroadcastDetailBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * After the first call the wrapper is never replaced, so it keeps pointing at the first host
     * context. onAttach(Activity) checks that it still matches.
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
        // A fragment-bound wrapper lets inflated views resolve dependencies through this
        // fragment's component.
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
                // A second look inside the lock prevents two threads from each creating a manager.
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
        // The flag flips before the injector runs, so when both onAttach overloads fire, only the
        // first one injects.
        if (!injected) {
            injected = true;
            ((BroadcastDetailFragmentInjector) (generatedComponent())).injectBroadcastDetailFragment((BroadcastDetailFragment) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's factory as the fallback for view models Hilt
        // does not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails with IllegalStateException when the existing wrapper's activity differs from the
        // new one, for example after a kept instance meets a recreated activity.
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
        // With a live host context, or the fix disabled, the wrapper is handed out in place of the
        // host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
}
