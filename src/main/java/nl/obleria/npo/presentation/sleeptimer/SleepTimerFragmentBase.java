/*
 * Injection base for the sleep timer fragment. It lazily creates a FragmentComponentManager, wraps
 * the fragment's context so the wrapper exposes that component, and on attach injects the fragment
 * as a SleepTimerFragment through SleepTimerFragmentInjector. Both onAttach overloads build the
 * wrapper before injecting, and the injected flag turns any later run into a no-op. getContext,
 * the layout inflater and the default view model factory are all routed through the wrapped
 * context or Hilt's fragment factory.
 */
package nl.obleria.npo.presentation.sleeptimer;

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

import nl.obleria.npo.presentation.base.BaseFragment;

import app.sleeptimer.di.SleepTimerFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SleepTimerFragmentBase extends BaseFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Set once and never cleared. hasContextCheck holds the FragmentGetContextFix flag, read when
   * the wrapper is built, and controls how getContext handles a null base context.
   */
  private ContextWrapper componentContext;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean hasContextCheck;

  private boolean injected = false;

  SleepTimerFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {

    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking. The field is volatile, so a thread that sees it non-null sees a fully
   * built manager, and the lock keeps createComponentManager to one call.
   */
  public final FragmentComponentManager getComponentManager() {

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

  /**
   * The flag is set before the injector call, so a second onAttach does not inject again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      SleepTimerFragmentInjector injector = (SleepTimerFragmentInjector) generatedComponent();
      injector.injectSleepTimerFragment((SleepTimerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects an attach to a different activity from the one the existing wrapper was built for.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public Context getContext() {

    // While detached, returns null unless the flag is set. Otherwise it builds the wrapper on
    // demand and returns it.
    if (super.getContext() == null && !hasContextCheck) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }
}
