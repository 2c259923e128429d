package app.base;

import app.sleeptimer.di.TimerAlarmReceiverInjector;
import app.sleeptimer.di.TimerAppUpdatedReceiverInjector;
import app.sleeptimer.di.TimerBootReceiverInjector;
import contexts.ContextUtils;
import injection.GeneratedComponent;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * No members. Because it lists ApplicationInjector, a subclass satisfies the cast in
 * HiltApplicationBase; subclasses also implement the timer receiver injectors.
 */
public abstract class ViewComponentBase implements ContextUtils.GetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, ApplicationInjector, TimerAlarmReceiverInjector, TimerAppUpdatedReceiverInjector, TimerBootReceiverInjector {

}
