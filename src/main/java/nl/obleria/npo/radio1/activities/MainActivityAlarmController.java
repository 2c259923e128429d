/*
 * Shows and removes the alarm-triggered fragment in the main activity's alarm frame layout,
 * following the activity's resume and pause. On resume it reads the alarm service from the
 * application and requests the fragment if an alarm has triggered. Pause always removes it. The
 * mShowAlarm flag holds the latest request, so a show still waiting for the intro animation is
 * dropped if a hide arrives first.
 */
package nl.obleria.npo.radio1.activities;

import android.support.annotation.Nullable;

import bolts.Task;

import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.AlarmController;
import nl.obleria.npo.radio1.fragments.AlarmTriggeredFragment;
import nl.obleria.npo.radio1.fragments.AlarmTriggeredFragment_;
import nl.obleria.npo.radio1.services.alarm.AlarmService;

import org.androidannotations.annotations.EBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean
public class MainActivityAlarmController extends MainActivityBean implements AlarmController {

	private static final Logger sLogger = LoggerFactory.getLogger(MainActivityAlarmController.class);

	/**
	 * The latest requested state, read by the deferred show callback to notice a hide that came
	 * while it waited.
	 */
	private boolean mShowAlarm = false;
	@Nullable private AlarmTriggeredFragment mAlarmTriggeredFragment;
	
	@Override
	public void onResume() {
		final Application application = Application_.getInstance();
		// Bolts getResult() does not wait for the task, so a result that is not ready yet is null
		// and the alarm check is skipped.
		final AlarmService alarm_service = (AlarmService) application.getAlarmServiceAsync().getResult();
		if (alarm_service!=null && alarm_service.isAlarmTriggered()) {
			sLogger.debug("alarm triggered");
			showAlarmTriggered();
		}
	}

	@Override
	public void onPause() {
		hideAlarmTriggered();
	}

	@Override
	public void hideAlarmTriggered() {
		sLogger.debug("hideAlarmTriggered");
		mShowAlarm = false;
		if (mAlarmTriggeredFragment==null) {
			sLogger.debug("hideAlarmTriggered ignored (no fragment to closeMenu)");
		} else {
			getActivity().getSupportFragmentManager().beginTransaction().remove(mAlarmTriggeredFragment).commit();
			// Clearing the reference lets a later show create a new fragment.
			mAlarmTriggeredFragment = null;
		}
	}

	@Override
	public void showAlarmTriggered() {
		sLogger.debug("showAlarmTriggered");
		mShowAlarm = true;
		if (mAlarmTriggeredFragment!=null) {
			sLogger.debug("showAlarmTriggered ignored (fragment already created)");
		} else {
			// Show the fragment only once the intro animation has finished
			getActivity().getIntroAnimator().getFinishTask().onSuccess(task -> {
				// This is checked again here because a hide or another show may have run before
				// the intro animation finished.
				if (!mShowAlarm) {
					sLogger.debug("showAlarmTriggered ignored (cancelled)");
				} else if (mAlarmTriggeredFragment!=null) {
					sLogger.debug("showAlarmTriggered ignored (fragment already created)");
				} else {
					mAlarmTriggeredFragment = new AlarmTriggeredFragment_();
					getActivity().getSupportFragmentManager().beginTransaction().add(R.id.alarm_framelayout, mAlarmTriggeredFragment).commit();
				}
				return null;
			}, Task.UI_THREAD_EXECUTOR);
		}
	}

}
