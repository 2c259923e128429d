/*
 * Injection base for an activity that passes itself, as a FullscreenImageActivity, to
 * FullscreenImageInjector. The constructor registers a context-available listener that calls
 * inject, and the injected flag keeps that to one run. When the application is a
 * GeneratedComponentManager, onCreate takes the SavedStateHandleHolder from the lazily built
 * ActivityComponentManager and, if the holder is invalid, gives it the default view model creation
 * extras. onDestroy clears that holder. The default view model factory is routed through Hilt's
 * activity factory.
 */
package nl.obleria.npo.presentation.util;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.fullscreen.FullscreenImageInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder retainedLifecycle;


  BaseHiltActivity() {
    super();

    // Registering in the constructor puts the listener in place before the activity receives its
    // context.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager) {
      dagger.hilt.android.internal.managers.ActivityComponentManager manager = getComponentManager();
      retainedLifecycle = manager.getSavedStateHandleHolder();

      // Extras are set only when the holder reports itself invalid.
      if (retainedLifecycle.isInvalid()) {
        retainedLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null if onCreate never reached injectIfNeeded or the application is not a
    // GeneratedComponentManager.
    if (retainedLifecycle != null) {
      retainedLifecycle.clear();
    }
  }

  /**
   * Double-checked locking on a volatile field, so createComponentManager runs once even when
   * several threads call this together.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The flag is set before the injector call, so a repeated context callback does not inject
   * twice.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FullscreenImageInjector) generatedComponent())
          .injectFullscreenImageActivity((FullscreenImageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
