/*
 * Builds a MainActivityMenuAnimator tied to a Context, injecting the ComScore service and, when
 * the context is a MainActivity, the activity itself before calling initMainActivityBean. Once
 * views exist, the AndroidAnnotations view-change notifier calls onViewChanged, which looks up the
 * root layout and the menu fragment.
 */
package nl.obleria.npo.radio1.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.services.analytics.ComScoreService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivityMenuAnimator_
    extends MainActivityMenuAnimator
    implements OnViewChangedListener
{

    private Context context_;

    private MainActivityMenuAnimator_(Context context) {
        context_ = context;
        init_();
    }

    public static MainActivityMenuAnimator_ getInstance_(Context context) {
        return new MainActivityMenuAnimator_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mComScoreService = ComScoreService_.getInstance_(context_);
        if (context_ instanceof MainActivity) {
            mActivity = ((MainActivity) context_);
        } else {
            // Any other context leaves mActivity unset on first init, yet initMainActivityBean
            // still runs.
            android.util.Log.w("MainActivityMenuAnimator_", "Due to Context class "+ context_.getClass().getSimpleName()+", the @RootContext MainActivity won't be populated");
        }
        initMainActivityBean();
    }

    /**
     * Replaces the context and reruns the full injection, so each rebind also registers this
     * instance as a listener again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mParentView = ((ViewGroup) hasViews.findViewById(R.id.root_framelayout));
        mMenuFragment = ((nl.obleria.npo.radio1.fragments.MenuFragment) findSupportFragmentById(R.id.menu_fragment));
    }

    /**
     * Returns null when the context is not a FragmentActivity, which leaves mMenuFragment null.
     */
    private Fragment findSupportFragmentById(int id) {
        if (context_ instanceof FragmentActivity) {
            return ((FragmentActivity) context_).getSupportFragmentManager().findFragmentById(id);
        }
        return null;
    }

}
