/*
 * Subclass of MainActivityNavigationController that binds the owning MainActivity, the four frame
 * containers and the menu fragment through AndroidAnnotations. init_ registers for view-change
 * callbacks. onViewChanged then looks up the views and fragment and calls onAfterViews, which
 * starts the menu-animation subscription.
 */
package nl.obleria.npo.radio1.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.FrameLayout;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.fragments.MenuFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivityNavigationController_
    extends MainActivityNavigationController
    implements OnViewChangedListener
{

    /**
     * Context used to resolve mActivity and the support fragment manager; it is replaced by
     * rebind.
     */
    private Context context_;

    private MainActivityNavigationController_(Context context) {
        super();
        context_ = context;
        init_();
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public static MainActivityNavigationController_ getInstance_(Context context) {
        // Each call builds a fresh instance.
        return new MainActivityNavigationController_(context);
    }

    private void init_() {
        // Registers with the notifier current at construction, so the view bindings happen only if
        // a view-change notification follows.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (context_ instanceof MainActivity) {
            mActivity = ((MainActivity) context_);
        } else {
            // A context other than MainActivity leaves mActivity unset apart from this warning.
            Log.w("MainActivityNavigationController_", ("Due to Context class "+ context_.getClass().getSimpleName()+", the @RootContext MainActivity won't be populated"));
        }
        initMainActivityBean();
    }

    public void rebind(Context context) {
        context_ = context;
        // Repeats registration and initMainActivityBean with the new context.
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mBottomFragmentContainer = ((FrameLayout) hasViews.findViewById(R.id.bottom_fragment_framelayout));
        mTopFragmentContainer = ((FrameLayout) hasViews.findViewById(R.id.fragment_container_top));
        mAlarmContainer = ((FrameLayout) hasViews.findViewById(R.id.alarm_framelayout));
        mContentFrameLayout = ((FrameLayout) hasViews.findViewById(R.id.content_framelayout));
        // Null when the context is not a FragmentActivity.
        mMenuFragment = ((MenuFragment) findSupportFragmentById(R.id.menu_fragment));
        // Called only after all fields above are bound, because onAfterViews reads the activity's
        // menu animator.
        onAfterViews();
    }

    private Fragment findSupportFragmentById(int id) {
        if (!(context_ instanceof FragmentActivity)) {
            return null;
        }
        FragmentActivity activity_ = ((FragmentActivity) context_);
        return activity_.getSupportFragmentManager().findFragmentById(id);
    }

}
