/*
 * Tracks whether the main screen is showing by watching activity lifecycle events. Only start and
 * stop of MainActivity or a subclass change the flag; the other callbacks only log. Each change is
 * stored at once and forwarded to LocalNotificationService once the application's binding task for
 * that service completes. Application.isUiVisibile reads the flag through isUserinterfaceVisible.
 */
package nl.obleria.npo.radio1;

import android.app.Activity;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.services.notifications.LocalNotificationService;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean
public class LifecycleHandler implements android.app.Application.ActivityLifecycleCallbacks {

	private static final Logger sLogger = LoggerFactory.getLogger(LifecycleHandler.class);

	@RootContext
	protected Application mApplication;

	private boolean mUiVisibility = false;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		sLogger.debug("onActivityCreated {}", activity.getClass().getName());
	}

	@Override
	public void onActivityStarted(Activity activity) {
		sLogger.debug("onActivityStarted {}", activity.getClass().getName());

		// isAssignableFrom also matches subclasses of MainActivity; any other activity leaves the
		// flag unchanged.
		if(MainActivity.class.isAssignableFrom(activity.getClass()))
			setUserInterfaceVisible(true);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		sLogger.debug("onActivityResumed {}", activity.getClass().getName());
	}

	@Override
	public void onActivityPaused(Activity activity) {
		sLogger.debug("onActivityPaused {}", activity.getClass().getName());
	}

	@Override
	public void onActivityStopped(Activity activity) {
		sLogger.debug("onActivityStopped {}", activity.getClass().getName());

		if(MainActivity.class.isAssignableFrom(activity.getClass()))
			setUserInterfaceVisible(false);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		sLogger.debug("onActivitySaveInstanceState {}", activity.getClass().getName());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		sLogger.debug("onActivityDestroyed {}", activity.getClass().getName());
	}

	/**
	 * The local flag is updated at once, but the service is told only inside onSuccess, after its
	 * binding task has completed. Each call registers its own continuation carrying its own value
	 * of visible.
	 */
	private void setUserInterfaceVisible(final boolean visible) {
		mUiVisibility = visible;

		mApplication.getLocalNotificationServiceAsync()
				.onSuccess(new Continuation<LocalNotificationService, Void>() {
					@Override
					public Void then(Task<LocalNotificationService> task) throws Exception {
						sLogger.debug("setUserInterfaceVisible {}", visible);

						LocalNotificationService localNotificationService
								= task.getResult();

						localNotificationService.setUserInterfaceVisible(visible);

						return null;
					}
				});
	}

	public boolean isUserinterfaceVisible() {
		return mUiVisibility;
	}
}
