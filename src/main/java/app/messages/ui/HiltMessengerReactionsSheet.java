/*
 * Base fragment that hooks the reactions bottom sheet into Hilt. Control runs from onAttach
 * through ensureContext, which builds the context wrapper once, to inject, which calls
 * generatedComponent for a ReactionsSheetHost and passes it this fragment. The wrapper, the fix
 * flag and the injected flag are set on the first attach and kept after that. The component
 * manager is created lazily, once, under a lock.
 */
package app.messages.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.obleria.npo.presentation.messenger.MessengerReactionsBottomSheet;

public abstract class HiltMessengerReactionsSheet extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built by ensureContext on the first attach and returned by getContext. A later attach reuses
     * it.
     */
    private ContextWrapper contextWrapper;

    /**
     * When true, getContext still returns the wrapper after the base context is gone.
     */
    private boolean getContextFixDisabled;

    /**
     * Volatile so that the double-checked creation in getComponentManager hands a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject a no-op after its first run, because both onAttach overloads may run.
     */
    private boolean injected = false;

    /**
     * Both values are set together from the same first base context. Once the wrapper exists,
     * later calls change nothing.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Clones the inflater into a wrapper tied to this fragment, so views it inflates get that
        // context.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Passes the superclass factory to Hilt, which returns the factory this fragment uses for view
     * models.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A re-attach must reach the activity the wrapper was built from. A retained fragment
        // moved to a new activity fails here with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Without an attached context, only return the wrapper when the fix is disabled.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        // After the first attach this returns the wrapper built then, even if the base context has
        // since changed.
        ensureContext();
        return this.contextWrapper;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
     * second read stops two threads from each creating one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this. getComponentManager calls it at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Members are injected only once, on the first attach.
        if (this.injected) {
            return;
        }
        // The flag is set before the host call, so a call that throws is not retried later. The
        // concrete subclass must be a MessengerReactionsBottomSheet, or the cast throws.
        this.injected = true;
        ((ReactionsSheetHost) generatedComponent()).showReactions((MessengerReactionsBottomSheet) UnsafeCasts.unsafeCast(this));
    }
}
