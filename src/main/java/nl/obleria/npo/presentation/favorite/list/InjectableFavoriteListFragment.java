/*
 * Injects the favorite list fragment through Hilt and keeps the contexts it returns wrapped.
 * During onAttach a context wrapper is made around the host context, and then the fragment is
 * injected once through the component from a lazily created FragmentComponentManager. getContext
 * and the layout inflater expose only wrapped contexts, so lookups through them reach this
 * fragment's component. The wrapper, manager and injected flag are instance state set on first use
 * and not cleared.
 */
package nl.obleria.npo.presentation.favorite.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import favorite.ui.FavoriteListInjector;

import nl.obleria.npo.presentation.base.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFavoriteListFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean keepWrapperWithoutBase;

  /**
   * Marked volatile since the first null test in componentManager happens outside the lock.
   */
  private volatile FragmentComponentManager manager;

  private final Object managerLock = new Object();

  private boolean injected = false;

  InjectableFavoriteListFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * Writes both fields on the first call only; every later call is a no-op.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      keepWrapperWithoutBase = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is built around a wrapper of the inflater, so inflated views can look up the
    // fragment component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking keeps the common path lock-free and stops concurrent callers from
    // creating two managers.
    if (manager == null) {
      synchronized (managerLock) {
        if (manager == null) {
          manager = createComponentManager();
        }
      }
    }
    return manager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injection runs only once, on the first attach.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FavoriteListInjector) generatedComponent()).injectFavoriteListFragment(((FavoriteListFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // When the wrapper is still null, this is the first attach and the check passes; otherwise the
    // attaching activity must match the wrapper's activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Without a base context the wrapper is only handed out when keepWrapperWithoutBase is set.
    if (super.getContext() == null && !keepWrapperWithoutBase) {
      return null;
    }
    // A null base context reaches this line only when keepWrapperWithoutBase is true, which is set
    // together with the wrapper, so the existing wrapper is returned.
    initContextWrapper();
    return contextWrapper;
  }
}
