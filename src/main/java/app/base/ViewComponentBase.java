/*
 * Abstract component type holding application-level entry points: the FragmentGetContextFix entry
 * point, the activity-retained and service component builder entry points, and
 * ApplicationInjector. ApplicationInjector is the type HiltApplicationBase.injectIfNeeded casts
 * to. It also implements the three sleep-timer receiver injectors (alarm, app-updated, boot). The
 * body is empty; every method comes from these interfaces.
 */
package app.base;

import app.sleeptimer.di.TimerAlarmReceiverInjector;
import app.sleeptimer.di.TimerAppUpdatedReceiverInjector;
import app.sleeptimer.di.TimerBootReceiverInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class ViewComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, ApplicationInjector, TimerAlarmReceiverInjector, TimerAppUpdatedReceiverInjector, TimerBootReceiverInjector {

}
