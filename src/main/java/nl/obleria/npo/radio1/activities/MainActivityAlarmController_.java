/*
 * Builds the alarm controller for a given Context. It sets mActivity when that context is a
 * MainActivity, then subscribes to the activity's destroy state.
 */
package nl.obleria.npo.radio1.activities;

import android.content.Context;
import android.util.Log;

public final class MainActivityAlarmController_ extends MainActivityAlarmController {

	private Context context_;

	private MainActivityAlarmController_(Context context) {
		context_ = context;
		init_();
	}

	public static MainActivityAlarmController_ getInstance_(Context context) {
		return new MainActivityAlarmController_(context);
	}

	private void init_() {
		if (context_ instanceof MainActivity) {
			mActivity = ((MainActivity) context_);
		} else {
			Log.w("MainActivityAlarmController_", ("Due to Context class " + context_.getClass().getSimpleName()) + ", the @RootContext MainActivity won't be populated");
		}
		initMainActivityBean();
	}

	/**
	 * Points the controller at a new context and repeats the same setup.
	 */
	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
