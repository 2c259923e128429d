/*
 * Sizes and places the video container against the web view and content frames for one of four
 * modes (off, prominent, background, fullscreen), and switches mode on media status, device
 * orientation and touch gestures. start() subscribes to the media player's status stream, which
 * calls show() or hide() by content type, and to the orientation stream, which enters or leaves
 * fullscreen; stop() releases both. Every mode change goes through setMode(), the only writer of
 * mMode, which records the previous mode, sends local broadcasts, recomputes layout params in
 * updateLayout() and publishes the new mode. setMode() and the listeners installed by
 * setGestures() call each other, so the container's listeners are rebuilt after each setMode()
 * call.
 */
package nl.obleria.npo.radio1.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.content.LocalBroadcastManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import nl.obrorex.codex.utils.BinaryUtils;
import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.LayoutManager;
import nl.obleria.npo.radio1.activities.interfaces.OrientationController;
import nl.obleria.npo.radio1.data.internal.VideoParameters;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.views.VideoContainerView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Layout manager to take care of the video view position and state.
 */
@EBean
public class MainActivityLayoutManager extends MainActivityBean implements LayoutManager {

    private static final Logger sLogger = LoggerFactory.getLogger(MainActivityLayoutManager.class);

    @ViewById(R.id.content_framelayout)
    protected FrameLayout mContentFrameLayout;
    @ViewById(R.id.webview_framelayout)
    protected FrameLayout mWebViewFrameLayout;
    @ViewById(R.id.videocontainerview)
    protected VideoContainerView mVideoContainerView;
    @ViewById(R.id.root_framelayout)
    protected FrameLayout mRootFrameLayout;
    @Bean
    protected ChannelService mChannelService;
    @Bean
    protected MediaPlayerService mMediaPlayerService;


    /**
     * The mode that fullscreen returns to, both in toggleFullscreen() and on rotation back to
     * portrait; like mMode it starts as VIDEO_OFF.
     */
    private LayoutManager.Mode mPreviousMode = Mode.VIDEO_OFF;
    private LayoutManager.Mode mMode = Mode.VIDEO_OFF;
    /**
     * Optional fixed size, alignment and margins for prominent mode; when non-null it replaces the
     * computed portrait and landscape prominent layouts in updateLayout().
     */
    private VideoParameters mProminentModeVideoParameters;
    private GestureDetector.SimpleOnGestureListener mGestureListener;
    private GestureDetector mGestureDetector;
    private Subscription mMediaStatusSubscription;
    private Subscription mOrientationSubscription;
    /**
     * When true, setMode() runs the full change path even if the requested mode equals the current
     * one; setMode() clears it after each full change.
     */
    public boolean mIsModeInvalidated = false;
    /**
     * Emits each new mode after layout params are updated; as a PublishSubject it gives a
     * subscriber only modes set after it subscribes, not the current one.
     */
    private PublishSubject<Mode> mModeSubject = PublishSubject.create();

    /**
     * Initialization. Subscribes to media status and orientation changes.
     */
    @Override
    public void start() {
        // Status is handled on the main thread because onMediaStatusChanged() changes view
        // visibility and layout params.
        mMediaStatusSubscription = mMediaPlayerService.getMediaStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaStatus -> onMediaStatusChanged(mediaStatus));

        mOrientationSubscription = getActivity().getOrientationController().getOrientationObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((orientation) -> {
                    // Only a rotation to portrait while fullscreen leaves fullscreen, back to
                    // mPreviousMode; a rotation to landscape from prominent or background enters
                    // fullscreen. Layout is recomputed on every orientation event, since the size
                    // formulas depend on screen width.
                    if (Mode.VIDEO_FULLSCREEN.equals(mMode) && OrientationController.Orientation.PORTRAIT.equals(orientation)) {
                        setMode(mPreviousMode);
                    } else if (!Mode.VIDEO_OFF.equals(mMode) && OrientationController.Orientation.LANDSCAPE.equals(orientation)) {
                        setMode(Mode.VIDEO_FULLSCREEN);
                    }
                    updateLayout();
                });
    }

    /**
     * Cleanup. Releases the subscriptions made in {@link #start()}.
     */
    @Override
    public void stop() {
        // Each subscription is nulled after unsubscribing, so a second stop() does nothing.
        if (mMediaStatusSubscription != null) {
            mMediaStatusSubscription.unsubscribe();
            mMediaStatusSubscription = null;
        }

        if (mOrientationSubscription != null) {
            mOrientationSubscription.unsubscribe();
            mOrientationSubscription = null;
        }
    }

    /**
     * Returns the video view mode.
     *
     * @return		mode
     */
    @Override
    public Mode getMode() {
        return mMode;
    }

    @Override
    public Observable<Mode> getModeObservable() {
        return mModeSubject;
    }

    /**
     * Make the video view visible. (Prominent mode.)
     */
    @Override
    public void show() {
        // Only acts from VIDEO_OFF, so repeated video status updates do not push a background or
        // fullscreen video back to prominent. updateLayout() here still sees VIDEO_OFF; setMode()
        // then lays out again for prominent.
        if (Mode.VIDEO_OFF.equals(mMode)) {
            updateLayout();

            setMode(Mode.VIDEO_PROMINENT);

            setGestures();
        }
    }

    /**
     * Hide the video and therefor video control buttons.
     */
    @Override
    public void hide() {
        // Listeners are cleared first; setMode() ends with setGestures(), which installs a fresh
        // set for the VIDEO_OFF state.
        if (!Mode.VIDEO_OFF.equals(mMode)) {
            // remove gesture listener
            mVideoContainerView.getVideoSurfaceView().setOnTouchListener(null);
            mGestureListener = null;
            mGestureDetector = null;
            // remove click listener
            mVideoContainerView.setOnFullscreenClickListener(null);
            mVideoContainerView.setOnVideoModeClickListener(null);
            mVideoContainerView.setOnTouchListener(null);
            // hide video
            setMode(Mode.VIDEO_OFF);
        }
    }

    /**
     * Toggle the fullscreen mode. (For the video view).
     */
    @Override
    public void toggleFullscreen() {
        sLogger.debug("toggleFullscreen");

        // Any non-fullscreen mode, VIDEO_OFF included, enters fullscreen; fullscreen returns to
        // mPreviousMode. Example: prominent, toggle gives fullscreen with previous prominent,
        // toggle again restores prominent.
        if (!Mode.VIDEO_FULLSCREEN.equals(mMode)) {
            setMode(Mode.VIDEO_FULLSCREEN);
        } else {
            setMode(mPreviousMode);
        }
    }

    /**
     * Set the mode for the video view layout.
     *
     * @param mode mode to use (e.g. background)
     */
    @Override
    public void setMode(Mode mode) {
        // This check runs before anything else, so a background request while fullscreen, such as
        // a downward fling or the video mode button, leaves controls, listeners and layout
        // untouched.
        if (this.mMode.equals(Mode.VIDEO_FULLSCREEN)
                && mode.equals(Mode.VIDEO_BACKGROUND)) {
            // Going from fullscreen straight to background is ignored.
            return;
        }

        // Controls follow the requested mode before the same-mode check, so they are applied even
        // when nothing else changes; background and off leave the control state as it was.
        if (Mode.VIDEO_PROMINENT.equals(mode)) {
            mVideoContainerView.disablesControls();
        } else if (Mode.VIDEO_FULLSCREEN.equals(mode)) {
            mVideoContainerView.enablesControls();
        }

        // Same mode and not invalidated: only the listeners are rebuilt, with no broadcasts,
        // layout pass or emission.
        if (!mIsModeInvalidated && this.mMode.equals(mode)) {
            setGestures();
            return;
        }

        sLogger.debug("mode changed: {} -> {}", this.mMode, mode);

        // The previous mode is overwritten on every full change, so after prominent, background,
        // fullscreen, leaving fullscreen returns to background.
        this.mPreviousMode = this.mMode;
        this.mMode = mode;

        LocalBroadcastManager broadcast_manager = LocalBroadcastManager.getInstance(getActivity());
        // Leaving fullscreen is checked first; because old and new modes differ here, at most one
        // of exit or enter is sent per change.
        if (mPreviousMode.equals(Mode.VIDEO_FULLSCREEN)) {
            broadcast_manager.sendBroadcast(new Intent("nl.obleria.npo.radio1.activities.beans.VideoLayoutManager.Events.sExitFullscreen"));
        } else if (mMode.equals(Mode.VIDEO_FULLSCREEN)) {
            broadcast_manager.sendBroadcast(new Intent("nl.obleria.npo.radio1.activities.beans.VideoLayoutManager.Events.sEnterFullscreen"));
        }

        // Every full change also broadcasts the layout-changed action with the new mode's event
        // name in the "event" extra, after any fullscreen enter or exit broadcast.
        final String event = getEventForMode(mode);
        final Intent intent = new Intent("nl.obleria.npo.radio1.activities.beans.VideoLayoutManager.Events.sLayoutChanged");
        intent.putExtra("event", event);
        broadcast_manager.sendBroadcast(intent);

        // Layout params are set before the flag is cleared and before observers get the mode, so
        // subscribers find the views already configured for it.
        updateLayout();

        mIsModeInvalidated = false;
        mModeSubject.onNext(mode);
        setGestures();
    }

    /**
     * Get the video container view.
     *
     * @return video container view
     */
    @Override
    public VideoContainerView getVideoContainerView() {
        return mVideoContainerView;
    }

    /**
     * Builds a new gesture detector and sets all three container listeners on each call; the touch
     * lambda reads mGestureDetector at event time, so it uses whichever detector was built last.
     */
    private void setGestures() {
        /* set the gesture listeners */
        mGestureListener = new GestureListener();
        mGestureDetector = new GestureDetector(getActivity(), mGestureListener);
        mVideoContainerView.setOnFullscreenClickListener((view) -> toggleFullscreen());
        mVideoContainerView.getVideoSurfaceView()
                .setOnTouchListener((view, motionEvent) -> mGestureDetector.onTouchEvent(motionEvent));
        // The video mode button switches background to prominent and any other mode to background,
        // which setMode() ignores while fullscreen.
        mVideoContainerView.setOnVideoModeClickListener((view) -> {
            Mode newMode = Mode.VIDEO_BACKGROUND.equals(getMode()) ?
                    Mode.VIDEO_PROMINENT : Mode.VIDEO_BACKGROUND;
            setMode(newMode);
        });
    }

    /**
     * Maps a mode to the event string carried by the layout-changed broadcast; VIDEO_OFF is
     * reported as "video_none".
     */
    private String getEventForMode(final Mode mode) {
        String event;
        switch (mode) {
            case VIDEO_BACKGROUND:
                event = "video_background";
                break;
            case VIDEO_FULLSCREEN:
                event = "video_fullscreen";
                break;
            case VIDEO_PROMINENT:
                event = "video_prominent";
                break;
            case VIDEO_OFF:
                event = "video_none";
                break;
            default:
                event = "video_unknown";
        }

        return event;
    }

    /**
     * Set the video parameters which will be used for the prominent mode.
     *
     * @param videoParameters be used for the layout
     */
    @Override
    public void configureProminentMode(@Nullable VideoParameters videoParameters) {
        // Stored whatever the current mode, so it takes effect at the next prominent layout; null
        // brings back the computed portrait or landscape layout.
        mProminentModeVideoParameters = videoParameters;

        if (Mode.VIDEO_PROMINENT.equals(mMode)) {
            updateLayout();
        }
    }

    private void updateLayoutVisibility() {
        mVideoContainerView.setVisibility(Mode.VIDEO_OFF.equals(mMode) ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("RtlHardcoded")
    protected void updateLayoutVideoProminentCustom(final FrameLayout.LayoutParams videoLayoutParams, final FrameLayout.LayoutParams websiteLayoutParams, final FrameLayout.LayoutParams contentLayout) {
        // Gravity is rebuilt from zero by testing the alignment against each of six Gravity
        // constants with BinaryUtils.isSet and OR-ing in each match. marginX is applied to left
        // and right, marginY to top and bottom, and the web view margins are cleared.
        if (mProminentModeVideoParameters == null) {
            return;
        }

        videoLayoutParams.width = mProminentModeVideoParameters.getWidth();
        videoLayoutParams.height = mProminentModeVideoParameters.getHeight();
        int alignment = mProminentModeVideoParameters.getAlignment();
        videoLayoutParams.gravity = 0;
        if (BinaryUtils.isSet(alignment, Gravity.TOP)) {
            videoLayoutParams.gravity |= Gravity.TOP;
        }
        if (BinaryUtils.isSet(alignment, Gravity.BOTTOM)) {
            videoLayoutParams.gravity |= Gravity.BOTTOM;
        }
        if (BinaryUtils.isSet(alignment, Gravity.LEFT)) {
            videoLayoutParams.gravity |= Gravity.LEFT;
        }
        if (BinaryUtils.isSet(alignment, Gravity.RIGHT)) {
            videoLayoutParams.gravity |= Gravity.RIGHT;
        }
        if (BinaryUtils.isSet(alignment, Gravity.CENTER_HORIZONTAL)) {
            videoLayoutParams.gravity |= Gravity.CENTER_HORIZONTAL;
        }
        if (BinaryUtils.isSet(alignment, Gravity.CENTER_VERTICAL)) {
            videoLayoutParams.gravity |= Gravity.CENTER_VERTICAL;
        }

        videoLayoutParams.setMargins(
                mProminentModeVideoParameters.getMarginX(),
                mProminentModeVideoParameters.getMarginY(),
                mProminentModeVideoParameters.getMarginX(),
                mProminentModeVideoParameters.getMarginY());

        websiteLayoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Full-width 16:9 video at top-left, with the web view pushed down by the video height so the
     * two do not overlap. Example: 1080 px wide gives height (int)(9*1080/16) = 607 and a web view
     * top margin of 607.
     */
    protected void updateLayoutVideoProminentPortrait(final FrameLayout.LayoutParams videoLayoutParams, final FrameLayout.LayoutParams websiteLayoutParams, final FrameLayout.LayoutParams contentLayout) {
        float width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        videoLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        videoLayoutParams.height = (int) (9 * width / 16.0f);
        videoLayoutParams.setMargins(0, 0, 0, 0);
        videoLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        websiteLayoutParams.setMargins(0, videoLayoutParams.height, 0, 0);
    }

    /**
     * Video takes 46% of screen width at 16:9 with a 2% margin on every side. Example: 1920 px
     * gives width (int)883.2 = 883, height (int)(883*9/16) = 496, margin (int)38.4 = 38.
     */
    protected void updateLayoutVideoProminentLandscape(final FrameLayout.LayoutParams videoLayoutParams, final FrameLayout.LayoutParams websiteLayoutParams, final FrameLayout.LayoutParams contentLayout) {
        float screen_width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        videoLayoutParams.width = (int) (0.46f * screen_width);
        videoLayoutParams.height = (int) (videoLayoutParams.width * 9.0f / 16.0f);
        videoLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        int margin = (int) (0.02f * screen_width);
        videoLayoutParams.setMargins(margin, margin, margin, margin);

        websiteLayoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Only this mode sets the content frame's bottom margin, to zero; the other modes leave it as
     * they found it.
     */
    protected void updateLayoutVideoFullscreen(final FrameLayout.LayoutParams videoLayoutParams, final FrameLayout.LayoutParams websiteLayoutParams, final FrameLayout.LayoutParams contentLayout) {
        videoLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        videoLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        videoLayoutParams.setMargins(0, 0, 0, 0);
        videoLayoutParams.gravity = Gravity.CENTER;

        websiteLayoutParams.setMargins(0, 0, 0, 0);

        contentLayout.bottomMargin = 0;
    }

    /**
     * Small 16:9 box at bottom-right: 23% of screen width in landscape, 48% in portrait, 2%
     * margin. Orientation comes from the resource configuration. Example: portrait 1080 px gives
     * width (int)518.4 = 518, height (int)291.375 = 291, margin (int)21.6 = 21.
     */
    protected void updateLayoutVideoBackground(final FrameLayout.LayoutParams videoLayoutParams, final FrameLayout.LayoutParams websiteLayoutParams, final FrameLayout.LayoutParams contentLayout) {
        Configuration configuration = getActivity().getResources().getConfiguration();
        boolean is_landscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);

        float screen_width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        float percentage = is_landscape ? 0.23f : 0.48f;
        videoLayoutParams.width = (int) (screen_width * percentage);
        videoLayoutParams.height = (int) (videoLayoutParams.width * 9.0f / 16.0f);

        int margin = (int) (0.02f * screen_width);
        videoLayoutParams.setMargins(margin, margin, margin, margin);
        videoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        websiteLayoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Update layout. Take care of the layout in every mode, orientation, etc.
     */
    public void updateLayout() {
        // Visibility is set first from mMode; the switch then edits the existing LayoutParams of
        // the three frames in place, and the requestLayout() calls at the end make those edits
        // take effect.
        updateLayoutVisibility();

        final FrameLayout.LayoutParams paramsVideoLayout = (FrameLayout.LayoutParams) mVideoContainerView.getLayoutParams();
        final FrameLayout.LayoutParams paramsWebsiteLayout = (FrameLayout.LayoutParams) mWebViewFrameLayout.getLayoutParams();
        final FrameLayout.LayoutParams paramsContentLayout = (FrameLayout.LayoutParams) mContentFrameLayout.getLayoutParams();

        switch (mMode) {
            case VIDEO_BACKGROUND:
                updateLayoutVideoBackground(paramsVideoLayout, paramsWebsiteLayout, paramsContentLayout);
                break;
            case VIDEO_FULLSCREEN:
                updateLayoutVideoFullscreen(paramsVideoLayout, paramsWebsiteLayout, paramsContentLayout);
                break;
            // Custom parameters win whenever they are set, in either orientation; without them the
            // computed portrait or landscape layout is used. Orientation here comes from the
            // resource configuration, not from the orientation stream.
            case VIDEO_PROMINENT: {
                int orientation = getActivity().getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (mProminentModeVideoParameters != null) {
                        updateLayoutVideoProminentCustom(paramsVideoLayout, paramsWebsiteLayout, paramsContentLayout);
                    } else {
                        updateLayoutVideoProminentPortrait(paramsVideoLayout, paramsWebsiteLayout, paramsContentLayout);
                    }
                } else {
                    if (mProminentModeVideoParameters != null) {
                        updateLayoutVideoProminentCustom(paramsVideoLayout, paramsWebsiteLayout, paramsContentLayout);
                    } else {
                        updateLayoutVideoProminentLandscape(paramsVideoLayout, paramsWebsiteLayout, paramsContentLayout);
                    }
                }
                break;
            }
            // Off only resets gravity and web view margins; the container is already GONE from
            // updateLayoutVisibility(), so its size is left unchanged.
            case VIDEO_OFF:
                paramsVideoLayout.gravity = Gravity.LEFT | Gravity.TOP;
                paramsWebsiteLayout.setMargins(0, 0, 0, 0);
                break;
        }

        mVideoContainerView.requestLayout();
        mWebViewFrameLayout.requestLayout();
        mRootFrameLayout.requestLayout();
        mContentFrameLayout.requestLayout();
    }

    /**
     * Statuses without media info are ignored and keep the current mode; a content type starting
     * with "video/" shows the video, and any other type, including a missing one, hides it.
     */
    final void onMediaStatusChanged(MediaStatus mediaStatus) {
        MediaInfo media_info = mediaStatus.getMediaInfo();
        if (media_info != null) {
            String content_type = media_info.getMetadata().getString("contenttype");
            if (content_type != null && content_type.startsWith("video/")) {
                show();
            } else {
                hide();
            }
        }
    }

    /**
     * Turns touches on the video surface, fed through the detector built in setGestures(), into
     * mode changes and progress bar toggles.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector go on to report flings, taps and double
            // taps for the gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only mostly vertical flings count: downward (positive velocityY) goes to background,
            // upward to prominent. Example: velocityX 200, velocityY -900 gives prominent.
            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                Mode newMode = velocityY > 0 ? Mode.VIDEO_BACKGROUND : Mode.VIDEO_PROMINENT;

                // only perform when the new mode is different than the current one
                if (!newMode.equals(mMode)) {
                    setMode(newMode);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only for a tap not followed by a second one, so it does not clash with the
            // double-tap fullscreen toggle.
            mVideoContainerView.toggleProgressBarVisibility();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            toggleFullscreen();
            return true;
        }
    }

}
