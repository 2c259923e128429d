/*
 * Subclass of MainActivityMenuController that fills in the application, the owning MainActivity
 * and the view-bound fields through AndroidAnnotations. getInstance_ stores the context and runs
 * init_, which registers for view-change callbacks. Once views exist, onViewChanged binds the root
 * layout, the menu fragment and the greyout click handler, then calls onAfterViews. rebind repeats
 * init_ with a new context.
 */
package nl.obleria.npo.radio1.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.fragments.MenuFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivityMenuController_ extends MainActivityMenuController
    implements OnViewChangedListener
{

    /**
     * Context the bean was built or last rebound with; it decides whether mActivity and the menu
     * fragment can be resolved.
     */
    private Context context_;

    private MainActivityMenuController_(Context context) {
        super();
        context_ = context;
        init_();
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public static MainActivityMenuController_ getInstance_(Context context) {
        // Returns a new instance on each call; nothing is cached.
        return new MainActivityMenuController_(context);
    }

    private void init_() {
        // Registers with the notifier that is current at this moment, so onViewChanged runs only
        // if a view-change notification follows.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = Application_.getInstance();
        if (context_ instanceof MainActivity) {
            mActivity = ((MainActivity) context_);
        } else {
            // When the context is not a MainActivity, mActivity keeps its previous value and only
            // a warning is logged.
            Log.w("MainActivityMenuController_", ("Due to Context class "+ context_.getClass().getSimpleName()+", the @RootContext MainActivity won't be populated"));
        }
        initMainActivityBean();
    }

    public void rebind(Context context) {
        context_ = context;
        // Runs the whole init_ again against the new context, including the listener registration
        // and initMainActivityBean.
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mParentView = ((ViewGroup) hasViews.findViewById(R.id.root_framelayout));
        mMenuFragment = ((MenuFragment) findSupportFragmentById(R.id.menu_fragment));
        View view_greyout_framelayout = hasViews.findViewById(R.id.greyout_framelayout);
        // The click handler is attached only when the greyout view exists in the bound layout.
        if (view_greyout_framelayout!= null) {
            view_greyout_framelayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClickGreyoutFramelayout();
                }

            }
            );
        }
        onAfterViews();
    }

    private Fragment findSupportFragmentById(int id) {
        if (!(context_ instanceof FragmentActivity)) {
            // Without a FragmentActivity there is no support fragment manager, so the menu
            // fragment field becomes null.
            return null;
        }
        FragmentActivity activity_ = ((FragmentActivity) context_);
        return activity_.getSupportFragmentManager().findFragmentById(id);
    }

}
