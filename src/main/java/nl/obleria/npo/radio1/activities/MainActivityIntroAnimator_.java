/*
 * Wires up MainActivityIntroAnimator: each getInstance_ call builds a new instance that registers
 * for view-change notices and gets its services and activity injected. When the views arrive, it
 * binds the four view fields and starts the intro through onAfterViews.
 */
package nl.obleria.npo.radio1.activities;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.web.NetworkConnectivityService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivityIntroAnimator_
    extends MainActivityIntroAnimator
    implements OnViewChangedListener {

    private Context context_;

    private MainActivityIntroAnimator_(Context context) {
        context_ = context;
        init_();
    }
    public static MainActivityIntroAnimator_ getInstance_(Context context) {
        return new MainActivityIntroAnimator_(context);
    }

    private void init_() {
        // Registration comes before field injection; onViewChanged fires later, when the notifier
        // reports the views.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mChannelService = ChannelService_.getInstance_(context_);
        mConnectivityService = NetworkConnectivityService_.getInstance_(context_);
        // Only a MainActivity context fills mActivity; any other context leaves it unset and logs
        // a warning naming the context class.
        if (context_ instanceof MainActivity) {
            mActivity = ((MainActivity) context_);
        } else {
            Log.w("MainActivityIntroAnimator_", ("Due to Context class " + context_.getClass().getSimpleName()) + ", the @RootContext MainActivity won't be populated");
        }
        initMainActivityBean();
    }

    /**
     * Swaps in the new context and reruns the full setup, including listener registration and
     * service lookup.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mWebViewFrameLayout = ((FrameLayout) hasViews.findViewById(R.id.webview_framelayout));
        mPhotoTwoImageView = ((ImageView) hasViews.findViewById(R.id.phase_two_imageview));
        mProgressBar = ((ProgressBar) hasViews.findViewById(R.id.progressbar));
        mPhotoOneImageView = ((ImageView) hasViews.findViewById(R.id.phase_one_imageview));
        // onAfterViews is called only after all four lookups, since the intro chain uses every one
        // of these fields.
        onAfterViews();
    }

}
