/*
 * Gives ProgramDetailFragment its Hilt injection. Attaching builds a single context wrapper bound
 * to this fragment and then injects through the fragment component, at most once. getContext
 * returns that wrapper, and onGetLayoutInflater clones the inflater with a wrapper so inflated
 * views share the component. The FragmentComponentManager behind generatedComponent is built on
 * first demand under a lock.
 */
package nl.obleria.npo.presentation.program.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import programdetailinjection.ProgramDetailFragmentInjector;

import nl.obleria.npo.presentation.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * inject casts this to ProgramDetailFragment, so that class must be the subclass.
 */
public abstract class ProgramDetailBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first check in getComponentManager cannot see a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Read from the host context in ensureContext; when true, getContext still returns the wrapper
     * after detach.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    ProgramDetailBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
    /**
     * Creates the wrapper only while it is null, binding it to the first host context;
     * onAttach(Activity) rejects a later, different activity.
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
        // The cloned inflater carries a fragment-bound context, so views inflated through it can
        // reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager for this.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // This second check inside the lock keeps two threads from both building a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This is only called once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Because the flag is set before the injector call, the second of the two onAttach
        // overloads does not inject again.
        if (!injected) {
            injected = true;
            ((ProgramDetailFragmentInjector) (generatedComponent())).injectProgramDetailFragment(
                    (ProgramDetailFragment) UnsafeCasts.unsafeCast(this)
            );
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory covers Hilt view models and passes the rest to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // checkState throws IllegalStateException when a wrapper already exists for a different
        // activity, such as a kept instance attached to a recreated activity.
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
        // Otherwise the call falls through to return the wrapper, not the raw host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
}
