/*
 * Supplies Dagger Hilt injection for the player control bottom sheet, a BottomSheetDialogFragment.
 * On attach the host context is wrapped once in a wrapper bound to this fragment, and the
 * component from a lazily created FragmentComponentManager injects the concrete
 * PlayerControlSheetFragment. getContext returns that wrapper, inflated views get a wrapper of
 * their own, and the default view model factory goes through Hilt.
 */
package nl.obleria.npo.presentation.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import player.PlayerControlSheetInjector;

public abstract class PlayerControlSheetFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Lazily created by getComponentManager; volatile so it is safely published to threads that
     * read it without the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Decides, together with a null host context, whether getContext returns null or the cached
     * wrapper.
     */
    private boolean hasHostContext;

    /**
     * Takes no layout id, unlike the other bases here; the dialog fragment superclass is
     * constructed with its defaults.
     */
    PlayerControlSheetFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        // The superclass attaches first so super.getContext() is available to
        // ensureComponentContext.
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Re-attaching this instance to a different activity fails the check with the given
        // message; a first attach, with no wrapper yet, always passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Covers the Activity overload; the Context overload below makes the same calls, and the
        // injected flag prevents a second injection.
        injectSheetFragmentOnce();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectSheetFragmentOnce();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper bound to this fragment, so the sheet's inflated views
        // can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Runs at most once: the outer check skips the lock after creation, and the
                    // inner one handles threads racing to create the manager.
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
            // super.getContext() is the raw host context; calling the overridden getContext here
            // would recurse back into this method.
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectSheetFragmentOnce() {
        if (!injected) {
            // Marked before the inject call, so nested or repeated calls return immediately; a
            // failed injection is not attempted again.
            injected = true;
            ((PlayerControlSheetInjector) generatedComponent())
                    .injectPlayerControlSheet((PlayerControlSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        boolean contextNull = super.getContext() == null;
        // Example: once the sheet detaches, super.getContext() is null, so this returns null
        // unless hasHostContext was set true.
        if (contextNull && !hasHostContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the default factory from the superclass as its
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
