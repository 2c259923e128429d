/*
 * Makes BroadcastItemsFragment injectable with Hilt. Attaching builds a context wrapper bound to
 * this fragment, once, then calls inject, which a flag limits to one injection. getContext returns
 * that wrapper, and onGetLayoutInflater clones the inflater with a fresh wrapper so inflated views
 * see the component. A FragmentComponentManager is created on first use under a lock and supplies
 * the component.
 */
package nl.obleria.npo.presentation.program.broadcastitem.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import broadcastitemsinjection.BroadcastItemsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import nl.obleria.npo.presentation.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Only BroadcastItemsFragment may extend this, because inject casts this to that type.
 */
public abstract class BroadcastItemsBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper _componentContext;
    /**
     * Volatile ensures the lock-free read in getComponentManager sees a fully constructed manager.
     */
    private volatile FragmentComponentManager _componentManager;
    private final Object _componentManagerLock = new Object();

    /**
     * Taken from the host context alongside the wrapper; getContext checks it when the host
     * context is gone.
     */
    private boolean _disableGetContextFix;
    private boolean _injected = false;

    BroadcastItemsBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs its body once, so the wrapper stays tied to the first host context. onAttach(Activity)
     * checks this against any later activity.
     */
    private void _ensureContext() {
        if (_componentContext == null) {
            _componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            _disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a fragment-bound wrapper lets views this fragment inflates be injected from
        // its component.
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
        if (_componentManager == null) {
            synchronized (_componentManagerLock) {
                // Rechecking under the lock means only one of several racing threads creates the
                // manager.
                if (_componentManager == null) {
                    _componentManager = createComponentManager();
                }
            }
        }
        return _componentManager;
    }

    /**
     * Creates the component manager. This is only called once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set first, so a second onAttach overload during the same attach finds it set
        // and skips injection.
        if (!_injected) {
            _injected = true;
            ((BroadcastItemsFragmentInjector) (generatedComponent()))
                    .injectBroadcastItemsFragment((BroadcastItemsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt view models and defers to the superclass factory for the
        // rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = _componentContext;
        // An existing wrapper belonging to another activity triggers IllegalStateException,
        // because it would stay bound to the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        _ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _ensureContext();
        inject();
    }

    // Null while detached, unless the context fix is disabled.
    @Override
    public Context getContext() {
        // A present host context, or a disabled fix, leads to the wrapper being returned rather
        // than the host context itself.
        if (super.getContext() == null && !_disableGetContextFix) {
            return null;
        }
        _ensureContext();
        return _componentContext;
    }
}
