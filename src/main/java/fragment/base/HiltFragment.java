/*
 * Fragment base that connects a fragment to Hilt: it wraps the host context, creates a
 * FragmentComponentManager on first use, supplies a Hilt view-model factory and injects the
 * fragment on attach. Both onAttach overloads call ensureContext, which builds the wrapper and
 * reads the get-context fix flag, and then injectFragment. injectFragment casts the component to
 * MoreOptionsInjector and injects this as a MoreOptionsFragment. getContext and
 * onGetLayoutInflater return wrapped contexts, so inflation and context lookups see the Hilt
 * wrapper rather than the raw activity context.
 */
package fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import base.BaseFragment;

import nl.obleria.npo.presentation.player.more.MoreOptionsFragment;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /** A {@link ContextWrapper}/{@link Context} that wraps the parent activity context. */
    private ContextWrapper contextWrapper;

    /**
     * True when the get-context fix is disabled; getContext then keeps returning the wrapper even
     * after super.getContext() has become null.
     */
    private boolean usesFallbackContext;

    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Limits injectFragment's injection to once per instance, because both onAttach overloads call
     * it.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only once, from super.getContext(). Later attaches keep the first
     * wrapper, which is why onAttach(Activity) checks that the activity has not changed.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Re-wraps the inflater's context so views inflated for this fragment get the Hilt
        // fragment context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory as a delegate so that Hilt view models can be created
        // through the fragment component's entry point.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On the first attach the wrapper is null and the check passes. A later attach to a
        // different activity fails, because the cached wrapper would still point at the old one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Returns null when detached unless the fallback flag is set; otherwise the wrapper is
        // built on demand.
        if (super.getContext() == null && !usesFallbackContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The outer unlocked read skips the lock once the manager exists,
        // and the inner check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager. Override to provide a custom {@link
     * FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before calling into the component. The unchecked cast assumes the concrete
     * fragment is a MoreOptionsFragment and that the component implements MoreOptionsInjector.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((MoreOptionsInjector) (generatedComponent())).injectMoreOptions((MoreOptionsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
