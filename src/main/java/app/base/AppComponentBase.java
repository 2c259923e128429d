package app.base;

import activities.ActivityInjector;
import app.browser.BrowserComponent;
import app.resources.MainInjector;
import app.resources.SplashInjector;
import app.fullscreen.FullscreenImageListener;
import components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.GeneratedComponent;
import viewmodels.ActivityCreatorEntryPoint;
import viewmodels.ViewModelFactories;

import visualradio.VisualRadioActivityInjector;

/**
 * No members; a concrete subclass must supply every method of all these interfaces.
 */
public abstract class AppComponentBase implements ActivityComponent, ViewModelFactories.ActivityEntryPoint, ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, MainInjector, SplashInjector, BrowserComponent, ActivityInjector, VisualRadioActivityInjector, FullscreenImageListener {

}
