/*
 * Abstract activity-scoped Hilt component type with an empty body. Its methods come from the
 * interfaces it implements: view-model factory entry points, the fragment component builder entry
 * point, and six app interfaces (MainInjector, SplashInjector, BrowserComponent, ActivityInjector,
 * VisualRadioActivityInjector, FullscreenImageInjector). A new activity injector has to be added
 * to this implements list.
 */
package app.base;

import activities.ActivityInjector;
import app.browser.BrowserComponent;
import app.resources.MainInjector;
import app.resources.SplashInjector;
import app.fullscreen.FullscreenImageInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import visualradioinjection.VisualRadioActivityInjector;

public abstract class AppComponentBase implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, MainInjector, SplashInjector, BrowserComponent, ActivityInjector, VisualRadioActivityInjector, FullscreenImageInjector {

}
