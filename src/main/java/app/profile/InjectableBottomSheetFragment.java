/*
 * Gives a bottom sheet fragment Hilt member injection. On attach it wraps the host context in a
 * component-aware ContextWrapper and injects itself once through ProfileBottomSheetInjector. That
 * wrapper is created lazily and reused by getContext, while onGetLayoutInflater builds its own
 * wrapper on each call so inflated views also see the component. The FragmentComponentManager is
 * built once under a lock and backs generatedComponent, which injection relies on. Subclasses must
 * be ProfileBottomSheetDialog instances, because injection casts this to that type.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.obleria.npo.presentation.messenger.profile.ProfileBottomSheetDialog;

public abstract class InjectableBottomSheetFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private boolean hasComponentContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper only on first use and keeps it across later attaches, which is why
     * onAttach(Activity) checks that the wrapper still belongs to the same activity.
     */
    private void attachContextIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the getContext fix is disabled, getContext keeps returning the wrapper even
            // after the fragment's own context is gone.
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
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
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is unattached, unless the fix is disabled.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        attachContextIfNeeded();
        return this.contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // manager exists.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so a second attach, or a call made during injection, does nothing.
        this.injected = true;
        ((ProfileBottomSheetInjector) generatedComponent()).injectProfileBottomSheet((ProfileBottomSheetDialog) UnsafeCasts.unsafeCast(this));
    }
}
