/*
 * Builds the layout manager for a context and wires it by hand: the constructor and rebind() fill
 * the two services and the MainActivity reference, and onViewChanged() looks up the four frames by
 * id. The view fields stay unset until onViewChanged() has run, yet start(), setMode() and
 * updateLayout() dereference them.
 */
package nl.obleria.npo.radio1.activities;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.views.VideoContainerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivityLayoutManager_ extends MainActivityLayoutManager
    implements OnViewChangedListener
{

    private Context context_;

    private MainActivityLayoutManager_(Context context) {
        context_ = context;
        init_();
    }

    public static MainActivityLayoutManager_ getInstance_(Context context) {
        return new MainActivityLayoutManager_(context);
    }

    private void init_() {
        // Registers this instance so that onViewChanged() is called once the views can be looked
        // up.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mChannelService = ChannelService_.getInstance_(context_);
        mMediaPlayerService = MediaPlayerService_.getInstance_(context_);
        // mActivity is set only when the context is a MainActivity; otherwise only a warning is
        // logged and mActivity is not assigned.
        if (context_ instanceof MainActivity) {
            mActivity = ((MainActivity) context_);
        } else {
            Log.w("MainActivityLayoutManager_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext MainActivity won't be populated");
        }
        initMainActivityBean();
    }

    /**
     * Swaps the context and repeats the whole initialisation, including listener registration and
     * service lookups.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mContentFrameLayout = ((FrameLayout) hasViews.findViewById( R.id.content_framelayout));
        mWebViewFrameLayout = ((FrameLayout) hasViews.findViewById( R.id.webview_framelayout));
        mVideoContainerView = ((VideoContainerView) hasViews.findViewById( R.id.videocontainerview));
        mRootFrameLayout = ((FrameLayout) hasViews.findViewById( R.id.root_framelayout));
    }

}
