/*
 * Shows a panel for the queued media item: its title, a seek bar with elapsed and remaining
 * timers, a loading spinner, a cast button, an alarm icon, a podcast download badge, and next and
 * listen-later controls. update() reads the player's current MediaStatus once and refreshes each
 * part from it. It is driven by media status and completion streams, cast route broadcasts and
 * attachment. The subscriptions, the receiver and a 200 ms progress poll are created in
 * onAttachedToWindow and released in onDetachedFromWindow, so those calls must come in pairs. The
 * seek bar counts in seconds while MediaStatus reports milliseconds, and the podcast badge is
 * worked out on a background thread and then applied on the UI thread.
 */
package nl.obleria.npo.radio1.views.mediainfo;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.MediaRouteActionProvider;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

import java8.util.stream.StreamSupport;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obrorex.mediaplayer.mediaplayers.cast.CastDiscoveryService;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.MainActivity;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaInfo;
import nl.obleria.npo.radio1.data.sqlite.models.PlaylistItem;
import nl.obleria.npo.radio1.services.alarm.AlarmService;
import nl.obleria.npo.radio1.services.analytics.ComScoreService;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.media.PlaylistService;
import nl.obleria.npo.radio1.services.podcast.PodcastService;
import nl.obleria.npo.radio1.services.podcast.PodcastService.DownloadState;
import nl.obleria.npo.radio1.services.podcast.PodcastService_;
import nl.obleria.npo.radio1.utils.TimeLocalizer;
import nl.obleria.npo.radio1.views.PodcastStatusView;
import nl.obleria.npo.radio1.views.mediainfo.interfaces.OnClickListenerInterface;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@EViewGroup(R.layout.view_media_info_queued)
public class QueuedMediaInfoView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener{
    /**
     * Poll period in milliseconds for mProgressUpdateRunnable, so the timers refresh five times a
     * second.
     */
    private static final long sUpdateTimerViewInterval = 200;
    @ViewById(R.id.close_button)
    protected ImageButton mCloseButton;

    @ViewById(R.id.seekbar)
    protected SeekBar mSeekBar;

    @ViewById(R.id.left_progress_textview)
    protected TextView mLeftProgressTextView;

    @ViewById(R.id.right_progress_textview)
    protected TextView mRightProgressTextView;

    @ViewById(R.id.status_textview)
    protected TextView mStatusTextView;

    @ViewById(R.id.progressbar)
    protected ProgressBar mProgressBar;

    @ViewById(R.id.alarm_imageview)
    protected ImageView mAlarmImageView;

    /**
     * Holds the media route button that onAfterViews creates; updateCastButton hides the whole
     * container when no route is available.
     */
    @ViewById(R.id.cast_button_framelayout)
    protected ViewGroup mCastButtonContainer;

    @ViewById(R.id.next_button)
    protected ImageButton mNextButton;

    @ViewById(R.id.listen_later_layout)
    protected LinearLayout mListenLaterLayout;

    @ViewById(R.id.arrow_icon)
    protected ImageView mArrowIcon;

    @ViewById(R.id.listen_later_title)
    protected TextView mListenLaterTitle;

    @ViewById(R.id.podcaststatusview)
    protected PodcastStatusView mPodcastStatusView;

    @ViewById(R.id.menu_button)
    protected ImageButton mMenuButton;

    @Bean
    protected MediaPlayerService mMediaPlayerService;

    @Bean
    protected CastDiscoveryService mCastDiscoveryService;

    @Bean
    protected PodcastService mPodcastService;

    @Bean
    protected ComScoreService mComScoreService;

    /**
     * Source of the async playlist service task that getPlaylistService checks.
     */
    @App
    protected Application mApplication;

    /**
     * A Handler built with no Looper argument uses the constructing thread's looper, which for a
     * view is the main thread, so the poll runnable can touch views.
     */
    private Handler mProgressUpdateHandler = new Handler();

    /**
     * Set on each attach and reset to null on detach.
     */
    private Subscription mDownloadStateSubscription;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, updateProgress leaves
     * the bar and timers alone and onProgressChanged writes the timers instead.
     */
    private boolean mTrackingTouch = false;

    /**
     * Reschedules itself after each run, so one post starts a loop that runs until removeCallbacks
     * in onDetachedFromWindow stops it.
     */
    private Runnable mProgressUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress(mMediaPlayerService.getMediaPlayer().getMediaStatus());
            mProgressUpdateHandler.postDelayed(mProgressUpdateRunnable, sUpdateTimerViewInterval);
        }
    };

    private final BroadcastReceiver mMediaInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };
    /**
     * Registered in onAttachedToWindow for the route-added and route-removed actions, so the cast
     * button appears or disappears as routes change.
     */
    private final BroadcastReceiver mCastRouteBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };
    /**
     * Both streams are observed on the main thread and only call update(); their emitted values
     * are ignored.
     */
    private Subscription mMediaStatusSubscription;
    private Subscription mMediaCompletionSubscription;

    /**
     * Receives listen-later and next clicks; it may be null, so each use is guarded.
     */
    private OnClickListenerInterface mListener;

    public QueuedMediaInfoView(Context context) {
        super(context);
    }

    public QueuedMediaInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QueuedMediaInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QueuedMediaInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs once the views are injected; the edit-mode guard skips route and player work during
     * layout preview, but the podcast badge is still set up.
     */
    @AfterViews
    protected void onAfterViews() {
        if (!isInEditMode()) {
            // The route button is the provider's action view, placed inside the container rather
            // than in an action bar.
            MediaRouteActionProvider action_provider = mCastDiscoveryService.createMediaRouteActionProvider(getContext());
            View button = action_provider.onCreateActionView();
            mCastButtonContainer.addView(button);

            mSeekBar.setOnSeekBarChangeListener(this);
            // Selecting the text view lets a marquee ellipsize, if the layout sets one, scroll a
            // long title.
            mStatusTextView.setSelected(true);

            setOnControlClickListeners();

            update();
        }
        mPodcastStatusView.setStyle(false, true);
        updatePodcastDownloadState();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        LocalBroadcastManager broadcast_manager = LocalBroadcastManager.getInstance(getContext());

        // Observing on the main thread keeps every view update from these streams on the UI
        // thread.
        mMediaStatusSubscription = mMediaPlayerService.getMediaStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaStatus -> update());

        mMediaCompletionSubscription = mMediaPlayerService.getMediaCompletionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaStatus -> update());

        IntentFilter cast_intent_filter = new IntentFilter();
        cast_intent_filter.addAction("nl.obleria.npo.radio1.services.media.mediaplayers.cast.CastDiscoveryService.Events.sRouteAdded");
        cast_intent_filter.addAction("nl.obleria.npo.radio1.services.media.mediaplayers.cast.CastDiscoveryService.Events.sRouteRemoved");
        broadcast_manager.registerReceiver(mCastRouteBroadcastReceiver, cast_intent_filter);

        // Starts the poll loop; its first run comes on the next main-loop pass.
        mProgressUpdateHandler.post(mProgressUpdateRunnable);

        PodcastService podcast_service = PodcastService_.getInstance_(getContext());
        // Merges the download-state and new-count streams so any emission from either recomputes
        // the badge; the emitted id is not used.
        mDownloadStateSubscription = Observable.merge(podcast_service.getDownloadStateObservable(),
                                                      podcast_service.getNewCountObservable())
                                               .subscribe(
                                                       id -> updatePodcastDownloadState()
                                               );

        // Refreshes once on attach so the panel shows any change made while it was detached.
        update();
    }

    @Override
    public void onDetachedFromWindow() {
        // Every listener set up on attach is released here before super, so no callback touches
        // the view after it leaves the window.
        mMediaStatusSubscription.unsubscribe();
        mMediaCompletionSubscription.unsubscribe();
        LocalBroadcastManager broadcast_manager = LocalBroadcastManager.getInstance(getContext());
        broadcast_manager.unregisterReceiver(mMediaInfoReceiver);
        broadcast_manager.unregisterReceiver(mCastRouteBroadcastReceiver);

        mProgressUpdateHandler.removeCallbacks(mProgressUpdateRunnable);
        mDownloadStateSubscription.unsubscribe();
        mDownloadStateSubscription = null;

        super.onDetachedFromWindow();
    }

    /**
     * With REUSE propagation the body runs inline when already on the UI thread and is posted
     * there otherwise; one status snapshot feeds the spinner, progress and text so they agree.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void update() {
        MediaStatus media_status = mMediaPlayerService.getMediaPlayer().getMediaStatus();
        updatePlayerControl(media_status);
        updateNextButton();
        updateListenLaterButton();
        updateProgress(media_status);
        updateCastButton();
        updateText(media_status);
        updateAlarm();
    }

    @Click(R.id.close_button)
    protected void close() {
        ChannelService channel_service = ChannelService_.getInstance_(getContext());
        int channel_id = channel_service.getSelectedChannelId();

        MediaStatus status = mMediaPlayerService.getMediaPlayer().getMediaStatus();

        if (MediaStatus.PlayerState.PLAYING.equals(status.getPlayerState())) {
             channel_service.playChannelAudio(getContext(), channel_id);
        } else {
              channel_service.setMediaInfoChannelAudio(channel_id);
        }
    }

    /**
     * Returns a faulted task, after a toast, when the playlist service is not ready yet, and also
     * when there is no current media info; otherwise it queues a LocalMediaInfo copy of the
     * current item. Callers chain onSuccess, which is skipped on a fault.
     */
    protected Task<PlaylistItem> addItemToPlayList() {
        PlaylistService playlistService = getPlaylistService();
        if (playlistService == null) {
            Toast.makeText(mApplication.getApplicationContext(), R.string.item_not_added, Toast.LENGTH_SHORT).show();
            return Task.forError(new Exception("Error adding item"));
        }

        MediaInfo mediaInfo = mMediaPlayerService.getMediaInfo();
        if (mediaInfo != null) {
            return playlistService.addToQueue(new LocalMediaInfo(mediaInfo), false);
        }

        return Task.forError(new Exception("Generic error"));

    }

    @Click(R.id.menu_button)
    protected void toggleMenu() {
        // Requires the view's context to be a MainActivity.
        MainActivity activity = (MainActivity) getContext();
        activity.getMenuController().toggleMenu();
    }

    /**
     * Only LOADING shows the spinner; each other listed state hides it, and a state not listed
     * leaves it as it was.
     */
    private void updatePlayerControl(MediaStatus mediaStatus) {
        switch (mediaStatus.getPlayerState()) {
            case LOADING:
                mProgressBar.setVisibility(VISIBLE);
                break;
            case PLAYING:
            case PAUSED:
            case STOPPED:
                mProgressBar.setVisibility(INVISIBLE);
                break;
            case READY:
            case ERROR:
                mProgressBar.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * With an empty current playlist the next button is dimmed to 25% opacity and made
     * unclickable; while the playlist service is not ready, the button keeps its previous look.
     */
    public void updateNextButton() {
        PlaylistService playlistService = getPlaylistService();

        if (playlistService != null) {
            if (playlistService.getCurrentPlaylist().getItems().size() < 1) {
                mNextButton.setAlpha(0.25f);
                mNextButton.setClickable(false);
            } else {
                mNextButton.setAlpha(1f);
                mNextButton.setClickable(true);
            }
        }
    }

    /**
     * Greys out listen-later when the current item's content id is already in the queue, and
     * enables it otherwise, including when there is no current item. An exception while checking
     * is printed and leaves the button unchanged.
     */
    public void updateListenLaterButton () {
        PlaylistService playlistService = getPlaylistService();

        if (playlistService != null) {
            try {
                MediaInfo currenntMediaInfo = mMediaPlayerService.getMediaInfo();

                if (currenntMediaInfo != null) {

                    List<PlaylistItem> items = playlistService.getCurrentPlaylist().getItems();

                    for(PlaylistItem item : items) {
                        // Items are matched by content id, not identity; the first match ends the
                        // check.
                        if (item.getLocalMediaInfo().getContentId().equals(currenntMediaInfo.getContentId())) {
                            enableListenLater(false);
                            return;
                        }
                    }
                }
                enableListenLater(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideListenLaterControls() {
        mNextButton.setVisibility(GONE);
        mListenLaterLayout.setVisibility(GONE);
    }

    public void showListenLaterControls() {
        mNextButton.setVisibility(VISIBLE);
        mListenLaterLayout.setVisibility(VISIBLE);
    }

    /**
     * Changes only the colour, border and arrow icon; the click listener set in
     * setOnControlClickListeners stays attached either way.
     */
    public void enableListenLater(boolean enable) {
        if (!enable) {
            mListenLaterTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.npo_text_disabled));
            mListenLaterLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grey_border));
            mArrowIcon.setImageResource(R.drawable.ic_arrow_disabled);
        } else {
            mListenLaterTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.npo_text_foreground));
            mListenLaterLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.white_border));
            mArrowIcon.setImageResource(R.drawable.ic_arrow);
        }
    }

    private void updateCastButton() {
        // GONE rather than INVISIBLE, so the container takes no space when no route exists.
        int visibility = mCastDiscoveryService.isRouteAvailable() ? VISIBLE : GONE;
        mCastButtonContainer.setVisibility(visibility);
    }

    private void updateText(MediaStatus mediaStatus) {
        MediaInfo media_info = mediaStatus.getMediaInfo();

        if (media_info == null) {
            mStatusTextView.setText(null);
        } else {
            // The title comes from the status metadata key "title"; a missing title or missing
            // media info clears the text.
            String title = media_info.getMetadata().getString("title");
            mStatusTextView.setText(title != null ? title : null);
        }
    }

    /**
     * A duration of zero or less counts as unknown and hides the seek bar and timers instead of
     * showing them.
     */
    private void updateProgress(MediaStatus mediaStatus) {
        if (mTrackingTouch) {
            // Do not update progress when user is dragging...
            return;
        }

        // Get current stream position as well as current net duration.
        long curr = mediaStatus.getStreamPosition();
        long end  = mediaStatus.getStreamDuration();

        // If we have a valid stream duration, show the SeekBar and timers.
        if (end > 0) {
            updateProgress(curr, end);
        }
        else {
            // Hide the SeekBar and timers if we don't have a valid stream duration.
            updateProgressNotAvailable();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateAlarm() {
        // If the alarm service task has already finished, getResult returns the service and the
        // icon is updated at once. Otherwise getResult is null and a continuation on the UI
        // executor updates the icon later, but only if the view is still attached. onSuccess skips
        // a failed task, so the icon then keeps its state.
        Task<AlarmService> task = Application_.getInstance().getAlarmServiceAsync();

        AlarmService alarm_service = task.getResult();
        if (alarm_service != null) {
            updateAlarm(alarm_service.isEnabled());
        } else {
            task.onSuccess((Continuation<AlarmService, Object>) completedTask -> {
                if (ViewCompat.isAttachedToWindow(QueuedMediaInfoView.this)) {
                    updateAlarm(completedTask.getResult().isEnabled());
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateAlarm(boolean isEnabled) {
        mAlarmImageView.setVisibility(isEnabled ? VISIBLE : GONE);
    }

    /**
     * 3,600,000 milliseconds.
     */
    private static final long ONE_HOUR_MILLIS = 3600 * 1000;

    private void updateProgress(long curr, long end) {

        // Both timers use the hour format once the longer of the two reaches an hour; e.g. curr
        // 600000 and end 4200000 give 4200000 / 3600000 = 1, so showHours is true.
        boolean showHours = Math.max(curr, end) / ONE_HOUR_MILLIS > 0;

        String time_passed = TimeLocalizer.getFormattedTime(curr, showHours);
        // Remaining time is end minus curr with a leading minus sign; with the numbers above it is
        // 3600000 ms, shown as -1:00:00 style.
        String time_remaining = "-" + TimeLocalizer.getFormattedTime(end - curr, showHours);

        mLeftProgressTextView.setVisibility(VISIBLE);
        mLeftProgressTextView.setText(time_passed);

        mRightProgressTextView.setVisibility(VISIBLE);
        mRightProgressTextView.setText(time_remaining);

        mSeekBar.setVisibility(VISIBLE);
        mSeekBar.setEnabled(true);
        // The bar works in whole seconds with truncation; e.g. curr 600000 becomes 600 and end
        // 4200000 becomes 4200.
        mSeekBar.setProgress((int) (curr / 1000));
        mSeekBar.setMax((int) (end / 1000));
    }

    /**
     * INVISIBLE keeps the space these views take, so the layout does not shift when the duration
     * becomes known.
     */
    private void updateProgressNotAvailable() {
        mLeftProgressTextView.setVisibility(INVISIBLE);
        mRightProgressTextView.setVisibility(INVISIBLE);
        mSeekBar.setVisibility(INVISIBLE);
    }

    public ImageButton getMenuButton() {
        return mMenuButton;
    }

    /**
     * While dragging, the poll is suppressed, so this is the only thing updating the timers; they
     * follow the thumb position. Multiplying by 1000L keeps the millisecond values in long; e.g.
     * progress 120 with max 4200 gives showHours true and a remaining time of 4080 seconds.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (mTrackingTouch) {
            int end = seekBar.getMax();

            // SeekBar values are in seconds.
            boolean showHours = Math.max(progress, end) * 1000L / ONE_HOUR_MILLIS > 0;

            String time_passed = TimeLocalizer.getFormattedTime(progress * 1000L, showHours);
            String time_remaining = "-" + TimeLocalizer.getFormattedTime((end - progress) * 1000L, showHours);

            mLeftProgressTextView.setText(time_passed);
            mRightProgressTextView.setText(time_remaining);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTrackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The flag is cleared first so the next poll takes over again; the seek is reported to
        // analytics before the player moves, in milliseconds, e.g. progress 600 seeks to 600000.
        mTrackingTouch = false;
        MediaPlayer media_player = mMediaPlayerService.getMediaPlayer();
        mComScoreService.notifySeek(media_player);
        media_player.seek(seekBar.getProgress() * 1000);
    }

    /**
     * Runs off the UI thread; any podcast still downloading wins, then a new count above zero
     * gives DOWNLOADED, else IDLE. The result reaches the badge through setPodcastDownloadState.
     */
    @Background
    protected void updatePodcastDownloadState() {
        List<DownloadState> states = mPodcastService.getAllPodcastDownloadStates();

        boolean is_downloading = StreamSupport.stream(states).filter(DownloadState.DOWNLOADING::equals).findAny().isPresent();
        if (is_downloading) {
            setPodcastDownloadState(DownloadState.DOWNLOADING);
        } else if (mPodcastService.getNewCount() > 0) {
            setPodcastDownloadState(DownloadState.DOWNLOADED);
        } else {
            setPodcastDownloadState(DownloadState.IDLE);
        }
    }

    /**
     * Without REUSE, this call is always posted to the UI thread, even from the UI thread.
     */
    @UiThread
    protected void setPodcastDownloadState(DownloadState state) {
        mPodcastStatusView.setState(state);
    }

    public void setClickListener(OnClickListenerInterface listener) {
        mListener = listener;
    }

    /**
     * The continuation may run on whichever thread completed the add task, so post moves the
     * greying out and the listener call onto the view's UI thread; a failed add skips both.
     */
    private void setOnControlClickListeners() {
        mListenLaterLayout.setOnClickListener(
                view -> addItemToPlayList().onSuccess(task -> {
                    post(
                            () -> {enableListenLater(false);
                                if (mListener != null) {
                                    mListener.onListenLaterClicked();
                                }
                            });
                    return null;
                })
        );

        mNextButton.setOnClickListener(view -> {
            if (mListener != null) {
                // The next click always passes 0 to the listener.
                mListener.onNextClicked(0);
            }
        });
    }

    /**
     * Returns null until the application's async playlist service task has completed; callers
     * treat null as not ready and skip their work.
     */
    private PlaylistService getPlaylistService() {
        return mApplication.getPlaylistServiceAsync().isCompleted() ? mApplication.getPlaylistServiceAsync().getResult() : null;
    }
}
