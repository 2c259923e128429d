/*
 * Base for beans bound to MainActivity. initMainActivityBean subscribes to the activity's state
 * stream and calls onDestroy the first time DESTROY appears. onDestroy then drops that
 * subscription.
 */
package nl.obleria.npo.radio1.activities;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Subscription;

@EBean
public abstract class MainActivityBean {

	@RootContext protected MainActivity mActivity;

	private Subscription mDestroySubscription;
	
	@AfterInject
	protected void initMainActivityBean() {
		final MainActivity.State STATE_DESTROY = MainActivity.State.DESTROY;
		// Calls onDestroy() once the activity reaches the DESTROY state
		mDestroySubscription = getActivity().getStateObservable().filter(s -> STATE_DESTROY.equals(s)).first().subscribe(s -> onDestroy());
	}
	
	protected MainActivity getActivity() { return mActivity; }
	
	protected void onDestroy() {
		// The null check makes a repeated onDestroy call do nothing.
		if (mDestroySubscription!=null) { mDestroySubscription.unsubscribe(); mDestroySubscription = null; }
	}

}
