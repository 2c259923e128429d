/*
 * Base fragment that ties itself into Hilt. It wraps its context in a component context and hands
 * that wrapper to layout inflation and to getContext. It builds a FragmentComponentManager on
 * first use. On attach it injects itself as a ClassicalPerformanceBottomSheet. The wrapper is
 * built once and then reused, so the same instance must not be reattached to a different activity.
 */
package classical;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceBottomSheet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;
    /**
     * Set from the fix flag when the wrapper is first built; while true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper parentContext = componentContext;
        // A wrapper kept from an earlier attach must belong to this same activity, because it was
        // built from the old context; otherwise checkState fails with this message.
        Preconditions.checkState(parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectBottomSheet();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectBottomSheet();
    }

    @Override
    public Context getContext() {
        // Returns null when the base context is null and the flag is false, even if a wrapper
        // exists; otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field, so createComponentManager runs once even
        // when threads race here.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    protected void injectBottomSheet() {
        // The flag limits injection to once per instance, even if both onAttach overloads run or
        // the fragment attaches again.
        if (!injected) {
            injected = true;
            ClassicalPerformanceInjector entryPoint = (ClassicalPerformanceInjector) generatedComponent();
            entryPoint.inject((ClassicalPerformanceBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }
}
