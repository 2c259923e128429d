/*
 * Shows the current media title, an alarm icon, a podcast download badge, a cast route button and
 * an audio/video toggle, and keeps them in step with player, cast, alarm and podcast events. Views
 * and services are bound before onAfterViews runs, which adds the cast button and does a first
 * refresh. While attached to a window, the view holds Rx subscriptions and local broadcast
 * receivers that funnel into update(), updateAlarm(boolean) and updatePodcastDownloadState();
 * onDetachedFromWindow releases each of them. The @UiThread and @Background annotations take
 * effect through the overriding subclass, so callbacks from any thread end up on the right one.
 */
package nl.obleria.npo.radio1.views.mediainfo;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.MediaRouteActionProvider;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

import java8.util.stream.StreamSupport;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obrorex.mediaplayer.mediaplayers.cast.CastDiscoveryService;
import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.activities.interfaces.LayoutManager;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.alarm.AlarmService;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.podcast.PodcastService;
import nl.obleria.npo.radio1.services.podcast.PodcastService_;
import nl.obleria.npo.radio1.views.PodcastStatusView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Widget to show the mediainfo. Supports a single line status and a detailed status.
 */
@EViewGroup(R.layout.view_mediainfo_standard)
public class StandardMediaInfoView extends RelativeLayout {
    private static final Logger sLogger = LoggerFactory.getLogger(StandardMediaInfoView.class);

    @ViewById(R.id.menu_button)
    protected ImageButton mMenuButton;

    @ViewById(R.id.cast_button_framelayout)
    protected ViewGroup mCastButtonContainer;

    @ViewById(R.id.toggle_framelayout)
    protected View mToggleView;

    @ViewById(R.id.statusdetail_textview)
    protected TextView mStatusDetailTextView;

    @ViewById(R.id.podcaststatusview)
    protected PodcastStatusView mPodcastStatusView;

    @ViewById(R.id.video_button)
    protected ImageButton mVideoButton;

    @ViewById(R.id.status_textview)
    protected TextView mStatusTextView;

    @ViewById(R.id.alarm_imageview)
    protected ImageView mAlarmImageView;

    @Bean
    protected MediaPlayerService mMediaPlayerService;
    @Bean
    protected CastDiscoveryService mCastDiscoveryService;
    @Bean
    protected ChannelService mChannelService;
    @Bean
    protected PodcastService mPodcastService;
    /**
     * Set in onAttachedToWindow and released in onDetachedFromWindow, so detach relies on a prior
     * attach having filled them in.
     */
    private Subscription mMediaStatusSubscription;
    private Subscription mMediaCompletionSubscription;
    private Subscription mDownloadStateSubscription;

    public StandardMediaInfoView(Context context) {
        super(context);
    }

    public StandardMediaInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardMediaInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StandardMediaInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each listener added here has a matching release in onDetachedFromWindow. Without that
     * pairing, a detached view would keep receiving events and stay reachable from the services.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        LocalBroadcastManager broadcast_manager = LocalBroadcastManager.getInstance(getContext());
        // observeOn moves delivery to the main thread, so update() runs its view changes inline
        // there rather than being posted.
        mMediaStatusSubscription = mMediaPlayerService.getMediaStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MediaStatus>() {
                    @Override
                    public void call(MediaStatus mediaStatus) {
                        update();
                    }
                });
        mMediaCompletionSubscription = mMediaPlayerService.getMediaCompletionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MediaStatus>() {
                    @Override
                    public void call(MediaStatus mediaStatus) {
                        update();
                    }
                });
        // Route added and route removed share one receiver, because both only change whether a
        // route is available. updateCastButton reads that state fresh, so the event payload is not
        // needed.
        IntentFilter cast_intent_filter = new IntentFilter();
        cast_intent_filter.addAction("nl.obleria.npo.radio1.services.media.mediaplayers.cast.CastDiscoveryService.Events.sRouteAdded");
        cast_intent_filter.addAction("nl.obleria.npo.radio1.services.media.mediaplayers.cast.CastDiscoveryService.Events.sRouteRemoved");
        broadcast_manager.registerReceiver(mCastRouteBroadcastReceiver, cast_intent_filter);
        // Enabled and disabled go to separate receivers, so each can pass a fixed flag to
        // updateAlarm(boolean) instead of asking the alarm service again.
        IntentFilter alarm_enabled_intent_filter = new IntentFilter();
        alarm_enabled_intent_filter.addAction("nl.obleria.npo.radio1.services.alarm.AlarmService.sAlarmEnabled");
        broadcast_manager.registerReceiver(mAlarmEnabledReceiver, alarm_enabled_intent_filter);
        IntentFilter alarm_disabled_intent_filter = new IntentFilter();
        alarm_disabled_intent_filter.addAction("nl.obleria.npo.radio1.services.alarm.AlarmService.sAlarmDisabled");
        broadcast_manager.registerReceiver(mAlarmDisabledReceiver, alarm_disabled_intent_filter);

        PodcastService podcast_service = PodcastService_.getInstance_(getContext());
        // Both streams trigger the same full recount, so a download-state change and a new-count
        // change are handled alike. The emitted Integer is ignored. There is no observeOn here,
        // because updatePodcastDownloadState moves itself to a background thread and posts its
        // result back.
        mDownloadStateSubscription = Observable.merge(podcast_service.getDownloadStateObservable(), podcast_service.getNewCountObservable())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer id) {
                        updatePodcastDownloadState();
                    }
                });

        // Refreshes right away, because state may have changed while the view was detached and no
        // event will replay it.
        update();
    }

    @Override
    public void onDetachedFromWindow() {
        // Undoes each registration from onAttachedToWindow before the superclass detach runs.
        mMediaStatusSubscription.unsubscribe();
        mMediaCompletionSubscription.unsubscribe();
        LocalBroadcastManager broadcast_manager = LocalBroadcastManager.getInstance(getContext());
        broadcast_manager.unregisterReceiver(mCastRouteBroadcastReceiver);
        broadcast_manager.unregisterReceiver(mAlarmEnabledReceiver);
        broadcast_manager.unregisterReceiver(mAlarmDisabledReceiver);

        mDownloadStateSubscription.unsubscribe();
        mDownloadStateSubscription = null;

        super.onDetachedFromWindow();
    }

    /**
     * Runs once, after the layout's views are bound. The cast button and the first update() are
     * skipped in the layout editor (isInEditMode), where the injected services cannot be used. The
     * podcast badge is still styled and refreshed there.
     */
    @AfterViews
    protected void onAfterViews() {
        // the in-app MediaRouteButton
        if (!isInEditMode()) {
            MediaRouteActionProvider action_provider = mCastDiscoveryService.createMediaRouteActionProvider(getContext());
            View button = action_provider.onCreateActionView();
            // The route button comes from the cast discovery service's action provider and is
            // placed in the container. updateCastButton then toggles the container's visibility,
            // not the button's own.
            mCastButtonContainer.addView(button);

            update();
        }

        mPodcastStatusView.setStyle(false, true);
        updatePodcastDownloadState();
    }

    /**
     * Update all
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void update() {
        updateVideoToggleButton();
        updateCastButton();
        updateMediaInfo();
        updateAlarm();
    }

    /**
     * Toggle from audio to video, and video to audio.
     */
    @Click(R.id.video_button)
    protected void toggleVideo() {
        // Does nothing without both a current MediaInfo and a selected channel, because the
        // replacement stream is looked up per channel.
        MediaInfo media_info = mMediaPlayerService.getMediaInfo();
        Channel channel = mChannelService.getSelectedChannel();
        if (media_info == null || channel == null) {
            sLogger.debug("toggleVideo ignored: no MediaInfo or Channel");
            return;
        }

        // The current stream counts as video only if its content type starts with "video/". For
        // example, "video/mp4" switches to audio, while "audio/mpeg" or a missing content type
        // switches to video.
        String content_type = media_info.getMetadata().getString("contenttype");
        boolean is_video = content_type != null && content_type.startsWith("video/");

        if (is_video) {
            sLogger.debug("toggleVideo off");
            // Requires the hosting Context to be MainActivity; any other host would make this cast
            // throw. The layout mode is set before the new stream starts playing.
            MainActivity mainActivity = (MainActivity) getContext();
            mainActivity.getLayoutManager().setMode(LayoutManager.Mode.VIDEO_OFF);

            MediaInfo audio_media_info = mChannelService.getMediaInfoForAudio(channel);
            mMediaPlayerService.play(audio_media_info);
        } else {
            sLogger.debug("toggleVideo on");
            MainActivity mainActivity = (MainActivity) getContext();
            mainActivity.getLayoutManager().setMode(LayoutManager.Mode.VIDEO_PROMINENT);

            MediaInfo video_media_info = mChannelService.getMediaInfoForVideo(channel);
            mMediaPlayerService.play(video_media_info);
        }
    }

    /**
     * Like toggleVideo, this requires a MainActivity host and hands the toggle to its menu
     * controller.
     */
    @Click(R.id.menu_button)
    protected void toggleMenu(){
        ((MainActivity)getContext()).getMenuController().toggleMenu();
    }

    /**
     * With no current MediaInfo the button is left as it was. Otherwise it is shown only if the
     * selected channel has a video stream. Its icon is chosen by whether that stream's content id
     * equals the playing one: equal shows the video-off icon, different shows the video-on icon.
     */
    private void updateVideoToggleButton() {
        MediaInfo media_info = mMediaPlayerService.getMediaInfo();
        if (media_info != null) {
            Channel channel = mChannelService.getSelectedChannel();
            MediaInfo video_media_info = channel != null ? mChannelService.getMediaInfoForVideo(channel) : null;
            if (video_media_info != null) {
                boolean playing_video_now = video_media_info.getContentId().equals(media_info.getContentId());
                mVideoButton.setImageResource(playing_video_now ? R.drawable.ic_player_video_off : R.drawable.ic_player_video_on);
                mVideoButton.setVisibility(VISIBLE);
            } else {
                mVideoButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Cast media route button
     */
    private final BroadcastReceiver mCastRouteBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    /**
     * Hides the whole container when no cast route is available, so it takes no layout space.
     */
    private void updateCastButton() {
        int visibility = mCastDiscoveryService.isRouteAvailable() ? VISIBLE : GONE;

        mCastButtonContainer.setVisibility(visibility);
    }

    /**
     * Takes the title from the metadata key "title" and always clears the detail line. With
     * nothing playing, both texts keep their previous values.
     */
    private void updateMediaInfo() {
        MediaInfo media_info = mMediaPlayerService.getMediaInfo();
        if (media_info != null) {
            String title = media_info.getMetadata().getString("title");
            mStatusTextView.setText(title);
            mStatusDetailTextView.setText(null);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateAlarm() {
        // Bolts' getResult returns null while the task has not finished yet. In that case the
        // refresh is deferred to a continuation on the UI thread executor.
        Task<AlarmService> task = Application_.getInstance().getAlarmServiceAsync();
        AlarmService alarm_service = task.getResult();
        if(alarm_service != null){
            updateAlarm(alarm_service.isEnabled());
        } else {
            task.onSuccess(new Continuation<AlarmService, Object>() {
                @Override
                public Object then(Task<AlarmService> task) throws Exception {
                    // The task may finish after the view has left the window, so the icon is only
                    // touched while still attached.
                    if(ViewCompat.isAttachedToWindow(StandardMediaInfoView.this)){
                        updateAlarm(task.getResult().isEnabled());
                    }

                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateAlarm(boolean isEnabled){
        // GONE rather than INVISIBLE, so a hidden icon takes no layout space.
        int visibility = isEnabled ? View.VISIBLE : View.GONE;
        mAlarmImageView.setVisibility(visibility);
    }

    private final BroadcastReceiver mAlarmEnabledReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateAlarm(true);
        }
    };

    private final BroadcastReceiver mAlarmDisabledReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateAlarm(false);
        }
    };

    /**
     * Runs off the main thread because it queries every podcast's download state. DOWNLOADING wins
     * if any podcast is downloading; otherwise DOWNLOADED if the new count is above zero;
     * otherwise IDLE. For example, states [IDLE, DOWNLOADING] give DOWNLOADING, and an empty list
     * with new count 3 gives DOWNLOADED.
     */
    @Background
    protected void updatePodcastDownloadState() {
        List<PodcastService.DownloadState> states = mPodcastService.getAllPodcastDownloadStates();
        boolean is_downloading = StreamSupport.stream(states).filter(PodcastService.DownloadState.DOWNLOADING::equals).findAny().isPresent();

        if (is_downloading) {
            setPodcastDownloadState(PodcastService.DownloadState.DOWNLOADING);
        } else if (mPodcastService.getNewCount() > 0){
            setPodcastDownloadState(PodcastService.DownloadState.DOWNLOADED);
        } else {
            setPodcastDownloadState(PodcastService.DownloadState.IDLE);
        }
    }

    /**
     * Without REUSE, the badge change is always posted to the main thread, even from there, so the
     * background caller can hand off its result.
     */
    @UiThread
    protected void setPodcastDownloadState(PodcastService.DownloadState state){
        mPodcastStatusView.setState(state);
    }

    /**
     * Exposes the menu button so callers outside this view can work with it.
     */
    public ImageButton getMenuButton(){
        return mMenuButton;
    }
}
