/*
 * Binds the content animator to its views. Construction registers it for view-change notices and
 * sets mActivity from the context. onViewChanged then looks up the greyout and content frame
 * layouts and calls onAfterInject, which subscribes to the menu, navigation and orientation
 * streams.
 */
package nl.obleria.npo.radio1.activities;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import nl.obleria.npo.radio1.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivityContentAnimator_ extends MainActivityContentAnimator implements OnViewChangedListener {


	private Context context_;

	private MainActivityContentAnimator_(Context context) {
		context_ = context;
		init_();
	}

	public static MainActivityContentAnimator_ getInstance_(Context context) {
		return new MainActivityContentAnimator_(context);
	}

	private void init_() {
		// Registers with the notifier so that onViewChanged runs when the views are reported.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		if (context_ instanceof MainActivity) {
			mActivity = ((MainActivity) context_);
		} else {
			Log.w("MainActivityContentAnimator_", ("Due to Context class " + context_.getClass().getSimpleName()) + ", the @RootContext MainActivity won't be populated");
		}
		initMainActivityBean();
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Either lookup may yield null, and the animate methods return early for a null view.
		mGreyoutView = ((FrameLayout) hasViews.findViewById(R.id.greyout_framelayout));
		mContentView = ((ViewGroup) hasViews.findViewById(R.id.content_framelayout));
		// This runs only after both fields are set, because its subscriptions animate these views.
		onAfterInject();
	}

}
