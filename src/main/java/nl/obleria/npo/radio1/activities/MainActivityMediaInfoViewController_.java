/*
 * Concrete bean the activity obtains through getInstance_, wiring fields by hand and calling the
 * parent's hooks in a fixed order. Construction and rebind both store the context, register for
 * view change callbacks, fetch the media player service, take the activity from the context, then
 * run initMainActivityBean and onAfterInject. When views change it looks up the content frame
 * layout and the menu fragment before calling onAfterViews, so that hook sees both fields set.
 */
package nl.obleria.npo.radio1.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.FrameLayout;

import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.fragments.MenuFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivityMediaInfoViewController_ extends MainActivityMediaInfoViewController implements OnViewChangedListener {
    private Context context_;

    private MainActivityMediaInfoViewController_(Context context) {
        context_ = context;
        init_();
    }

    public static MainActivityMediaInfoViewController_ getInstance_(Context context) {
        return new MainActivityMediaInfoViewController_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMediaPlayerService = MediaPlayerService_.getInstance_(context_);
        // Any context other than MainActivity leaves mActivity unassigned here and only logs a
        // warning.
        if (context_ instanceof MainActivity) {
            mActivity = ((MainActivity) context_);
        } else {
            Log.w("MainActivityMediaInfoViewController_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext MainActivity won't be populated");
        }
        initMainActivityBean();
        // The service and activity must be assigned first, because onAfterInject subscribes to the
        // media player service right away.
        onAfterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mContentSuperFrameLayout = ((FrameLayout) hasViews.findViewById(R.id.content_super_framelayout));
        mMenuFragment = ((MenuFragment) findSupportFragmentById(R.id.menu_fragment));
        onAfterViews();
    }

    /**
     * Returns null when the context is not a FragmentActivity, which leaves mMenuFragment null.
     */
    private Fragment findSupportFragmentById(int id) {
        if ((context_ instanceof FragmentActivity)) {
            return ((FragmentActivity) context_).getSupportFragmentManager().findFragmentById(id);
        }
        return null;
    }
}
