/*
 * Adapts the ExoPlayer library to the app's MediaPlayer interface. A list of MediaQueueItems with
 * a current index selects the media. play() creates a SimpleExoPlayer on first use, builds a
 * MediaSource from the current item's content id, prepares it and starts it. State changes go
 * through setState, which publishes the live MediaStatus view on an Rx subject only when the state
 * differs, and ExoPlayer's own callbacks feed that state. Audio focus is requested before playing
 * and kept in an enum: losing it pauses or lowers the volume, and regaining it resumes. stop,
 * queue loads and moves between items release the player on the UI thread.
 */
package nl.obrorex.mediaplayer.mediaplayers.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.SurfaceView;

import bolts.Continuation;
import bolts.Task;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaQueue;
import nl.obrorex.mediaplayer.MediaQueueItem;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obrorex.mediaplayer.exceptions.NotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ExoPlayer implements MediaPlayer, MusicFocusable
{
    private static final Logger sLogger = LoggerFactory.getLogger(ExoPlayer.class);

    /**
     * One bandwidth meter is shared by every instance. It feeds both the data source factories and
     * adaptive video track selection, so measured throughput shapes which video track is chosen.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Minimum loadable retry count, passed only to ExtractorMediaSource for media that is not an
     * SS, DASH or HLS stream.
     */
    private static final int MIN_RETRY_COUNT_FOR_MEDIA = 7;
    // audio focus
    private static final int AUDIO_LOWERING_RATIO = 5; // ducked mean quiet

    /**
     * tryToGetAudioFocus and onGainedAudioFocus set FOCUSED and onLostAudioFocus sets one of the
     * no-focus values. releaseAudioFocus returns this to NO_FOCUS_NO_DUCK only when the helper
     * reports a successful abandon.
     */
    private AudioFocus mAudioFocus = AudioFocus.NO_FOCUS_NO_DUCK;
    /**
     * Assigned only inside setState, so every real change of state is published to status
     * subscribers.
     */
    private MediaStatus.PlayerState mPlayerState = MediaStatus.PlayerState.STOPPED;
    private EventLogger mEventLogger;
    /**
     * Null until createPlayer runs and set back to null by releasePlayer. Most methods test it to
     * choose between reusing the player and building a new one.
     */
    private SimpleExoPlayer mPlayer;
    /**
     * Built once in the constructor with the bandwidth meter. It loads SS and DASH chunks, HLS
     * content and plain media files.
     */
    private DataSource.Factory mMediaDataSourceFactory;
    private Handler mHandler;
    /**
     * Holds the last error passed to error(). It is only replaced by the next error and is exposed
     * through MediaStatus.getError.
     */
    private Exception mError;
    /**
     * Applied with seekTo to each new player in createPlayer. releasePlayer resets it to 0, so a
     * rebuilt player starts from the beginning.
     */
    private long mPlayerPosition;
    /**
     * Set by createPlayer and by onPlayerError, and cleared once getPreparedPlayer has handed a
     * MediaSource to prepare.
     */
    private boolean mPlayerNeedsPrepare;

    private List<MediaQueueItem> mMediaQueueItems = new ArrayList<>();
    /**
     * -1 means there is no current item. getMediaInfo then returns null and getPlayer refuses to
     * create a player.
     */
    private int mMediaQueueItemIndex = -1;

    @Nullable
    private SurfaceView mView;
    private final Context mContext;
    private MediaQueue.PlaybackMode mPlaybackMode = MediaQueue.PlaybackMode.NORMAL;
    /**
     * Emits the live MediaStatus on each state change and whenever the queue is loaded, cleared or
     * jumped.
     */
    private PublishSubject<MediaStatus> mMediaStatusObservable = PublishSubject.create();
    /**
     * Emits only when ExoPlayer reports STATE_ENDED.
     */
    private PublishSubject<MediaStatus> mCompletionObservable = PublishSubject.create();

    @Nullable
    private AudioCapabilities mAudioCapabilities;

    // AudioFocus
    private AudioFocusHelper mAudioFocusHelper = null;
    /**
     * Set when focus is lost during PLAYING and cleared when focus returns and playback is
     * resumed.
     */
    private boolean mWasPlaying = false;

    public ExoPlayer(Context context)
    {
        mContext = context;
        // A no-argument Handler binds to the constructing thread's Looper. That thread must have
        // one, and track selection and media source events are delivered through it.
        mHandler = new Handler();
        mMediaDataSourceFactory = buildDataSourceFactory(true);

        mAudioFocusHelper = new AudioFocusHelper(context, this);
    }

    /**
     * The view is only applied in createPlayer, so a player that already exists keeps whatever
     * surface it was built with.
     */
    @SuppressWarnings("unused")
    public void enableVideoRendering(SurfaceView view)
    {
        mView = view;
    }

    @SuppressWarnings("unused")
    public void disableVideoRendering()
    {
        mView = null;
    }

    /**
     * Requests focus first. With an existing player it either resumes it or, without focus,
     * releases it and fails. Otherwise it creates and prepares a player before starting it.
     */
    @Override
    public Task<MediaPlayer> play()
    {
        tryToGetAudioFocus();

        if (mPlayer != null)
        {
            if (mAudioFocus != AudioFocus.FOCUSED)
            {
                sLogger.error("audio focus request failed.");
                releasePlayer();
                return Task.forError(new Exception("Audio Focus not granted"));
            } else
            {
                mPlayer.setPlayWhenReady(true);
                return Task.forResult(this);
            }
        }

        return getPreparedPlayer()
            .onSuccess(new Continuation<MediaPlayer, MediaPlayer>()
            {
                @Override
                public MediaPlayer then(Task<MediaPlayer> task) throws Exception
                {
                    // In this path a refused focus request releases the player and completes the
                    // task with a null result rather than a fault.
                    if (mAudioFocus != AudioFocus.FOCUSED)
                    {
                        sLogger.error("audio focus request failed..");
                        releasePlayer();
                        return null;
                    }

                    mPlayer.setPlayWhenReady(true);
                    return ExoPlayer.this;
                }
            });
    }

    /**
     * A full release, so the next play() rebuilds the player and starts from position 0.
     */
    @Override
    public Task<MediaPlayer> stop()
    {
        return releasePlayer();
    }

    /**
     * Toggles playWhenReady, so a second call resumes playback. The visible state follows through
     * onPlayerStateChanged.
     */
    @Override
    public Task<MediaPlayer> pause()
    {
        if (mPlayer == null)
        {
            return Task.forError(new Exception("player is released"));
        }
        mPlayer.setPlayWhenReady(!mPlayer.getPlayWhenReady());
        return Task.forResult(this);
    }

    @Override
    public Task<MediaPlayer> seek(long mills)
    {
        if (mPlayer == null)
        {
            return Task.forError(new Exception("player is released"));
        }
        // The position is passed to ExoPlayer unchecked and is interpreted in milliseconds.
        mPlayer.seekTo(mills);
        return Task.forResult(this);
    }

    /**
     * Replaces the queue with a single item in NORMAL mode and does not start playback.
     * continueWith yields this even if the queue load faulted.
     */
    @Override
    public Task<MediaPlayer> load(MediaInfo mediaInfo)
    {
        final MediaQueueItem[] items = {new MediaQueueItem(mediaInfo)};

        return getMediaQueue()
            .load(items, MediaQueue.PlaybackMode.NORMAL)
            .continueWith(new Continuation<Void, MediaPlayer>()
            {
                @Override
                public MediaPlayer then(Task<Void> task) throws Exception
                {
                    return ExoPlayer.this;
                }
            });
    }

    // prepare player

    private Task<MediaPlayer> createPlayer()
    {
        // Wires adaptive video track selection, backed by the shared meter, into a default track
        // selector and load control. The EventLogger is kept so media sources built later can
        // report to it.
        mEventLogger = new EventLogger();
        BandwidthMeter bandwidthMeter = BANDWIDTH_METER;
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);
        TrackSelector<MappingTrackSelector.MappedTrackInfo> trackSelector =  new DefaultTrackSelector(mHandler, videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();

        mPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector, loadControl);

        if (mPlayer == null)
        {
            // A null instance from the factory still yields a successful task, and
            // mPlayerNeedsPrepare stays unchanged.
            return Task.forResult(this);
        }

        // Setup player
        mPlayer.addListener(mExoPlayerListener);
        mPlayer.addListener(mEventLogger);
        mPlayer.setAudioDebugListener(mEventLogger);
        mPlayer.setVideoDebugListener(mEventLogger);
        // The new player starts paused, and play() sets playWhenReady only after prepare has been
        // called.
        mPlayer.setPlayWhenReady(false);
        mPlayer.seekTo(mPlayerPosition);

        if (mView != null)
        {
            mPlayer.setVideoSurfaceView(mView);
        }

        // Tells getPreparedPlayer that no MediaSource has been given to this player yet.
        mPlayerNeedsPrepare = true;

        return Task.forResult(this);
    }

    /**
     * Reuses an existing player. Otherwise it needs a current queue item, because building the
     * media URI reads its MediaInfo.
     */
    private Task<MediaPlayer> getPlayer()
    {
        if (mPlayer != null) {
            return Task.forResult(this);
        }
        if (getMediaStatus().getMediaInfo() == null) {
            return Task.forError(new Exception("no MediaInfo set"));
        }

        return createPlayer()
            .continueWithTask(new Continuation<MediaPlayer, Task<MediaPlayer>>()
            {
                @Override
                public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception
                {
                    // A creation error is only logged here, and the task is passed on unchanged so
                    // the caller sees the fault.
                    Exception error = task.getError();
                    if (error != null)
                    {
                        sLogger.error("failed to create player: {}", error.getMessage());
                    }
                    return task;
                }
            });
    }

    private Task<MediaPlayer> getPreparedPlayer()
    {
        return getPlayer()
            .continueWith(new Continuation<MediaPlayer, MediaPlayer>()
            {
                @Override
                public MediaPlayer then(Task<MediaPlayer> task) throws Exception
                {
                    // Records the fault through error(), which moves the state to ERROR, then
                    // rethrows so the returned task faults too.
                    if (task.isFaulted()) {
                        error(task.getError());
                        throw task.getError();
                    }

                    // Prepares each player once. Later play() calls on the same player skip source
                    // building.
                    if (mPlayerNeedsPrepare) {
                        Uri uri = getMediaUri();
                        MediaSource mediaSource = buildMediaSource(uri, null);

                        mPlayer.prepare(mediaSource);
                        mPlayerNeedsPrepare = false;
                    }

                    return ExoPlayer.this;
                }
            });

    }

    /**
     * Reads the content id of the current item, which throws NullPointerException when there is
     * none. For LIVE streams a protection query is appended, so a content id ending in live.m3u8
     * becomes live.m3u8?protection=url.
     */
    private Uri getMediaUri() throws NullPointerException
    {
        String uriString = getMediaStatus().getMediaInfo().getContentId();
        if (getMediaStatus().getMediaInfo().getStreamType() == MediaInfo.StreamType.LIVE)
        {
            return Uri.parse(uriString + "?protection=url");
        }
        return Uri.parse(uriString);
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension)
    {
        // Type comes from the override extension when given, else from the URI's last path
        // segment, which excludes the query. With the LIVE example the segment is still live.m3u8
        // and maps to HLS; a segment ending in .mpd maps to DASH and an unrecognised one to
        // TYPE_OTHER.
        int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension
            : uri.getLastPathSegment());
        switch (type)
        {
            case C.TYPE_SS:
                // For SS and DASH the manifest is fetched through a factory without the bandwidth
                // meter, while chunks use the meter-backed mMediaDataSourceFactory.
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                    new DefaultSsChunkSource.Factory(mMediaDataSourceFactory), mHandler, mEventLogger);
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                    new DefaultDashChunkSource.Factory(mMediaDataSourceFactory), mHandler, mEventLogger);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mMediaDataSourceFactory, mHandler, mEventLogger);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, mMediaDataSourceFactory, new DefaultExtractorsFactory(),
                    MIN_RETRY_COUNT_FOR_MEDIA, mHandler, mEventLogger);
            default:
            {
                // Thrown inside the getPreparedPlayer continuation, so it surfaces as a faulted
                // task rather than a crash.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter)
    {
        // true selects the shared meter and false passes null, so those transfers are not
        // measured.
        return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter)
    {
        return buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter)
    {
        // DefaultDataSourceFactory serves local and content URIs itself and hands network URIs to
        // the HTTP factory built with the same meter.
        return new DefaultDataSourceFactory(mContext, bandwidthMeter,
            buildHttpDataSourceFactory(bandwidthMeter));
    }

    HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter)
    {
        // The user agent is derived from the application's package name.
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(mContext, mContext.getPackageName()),
            bandwidthMeter);
    }

    /**
     * release the player.
     * The release itself runs on the UI thread.
     */
    public Task<MediaPlayer> releasePlayer()
    {
        // Observers see STOPPED and focus is given up right away, before the release itself runs
        // later on the UI thread.
        setState(MediaStatus.PlayerState.STOPPED);
        releaseAudioFocus();

        return Task.call(new Callable<MediaPlayer>()
        {
            public MediaPlayer call() throws Exception
            {
                if (mPlayer != null)
                {
                    mPlayerPosition = 0;
                    mPlayer.release();
                    mPlayer = null;
                }
                // setState ignores repeats, so this publishes only if the state changed while the
                // release was queued, for example to ERROR.
                setState(MediaStatus.PlayerState.STOPPED);
                return ExoPlayer.this;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Rebuilds the player when none exists or the capabilities differ from the stored ones, which
     * also requires a current queue item. Equal capabilities with a live player return this
     * untouched.
     */
    public Task<MediaPlayer> setAudioCapabilities(AudioCapabilities audioCapabilities)
    {
        boolean audioCapabilitiesChanged = !audioCapabilities.equals(mAudioCapabilities);
        if (mPlayer == null || audioCapabilitiesChanged)
        {
            mAudioCapabilities = audioCapabilities;
            return releasePlayer()
                .onSuccessTask(new Continuation<MediaPlayer, Task<MediaPlayer>>()
                {
                    @Override
                    public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception
                    {
                        return getPreparedPlayer();

                    }
                });
        }
        if (mPlayer != null)
        {
            return Task.forResult(this);
        }
        return Task.forResult(this);
    }

    public void setBackgrounded(boolean backgrounded)
    {
        if (mPlayer != null)
        {
        }
    }

    /**
     * Stores the error before the state change so subscribers notified by setState can already
     * read it through getError.
     */
    protected final void error(Exception e)
    {
        mError = e;
        setState(MediaStatus.PlayerState.ERROR);
    }

    protected void setState(MediaStatus.PlayerState newMediaPlayerState)
    {
        // equals-based deduplication: setting the same state twice publishes once.
        if (!newMediaPlayerState.equals(mPlayerState))
        {
            sLogger.debug("setState {}", newMediaPlayerState);
            mPlayerState = newMediaPlayerState;
            onMediaStatusChanged();
        }
    }

    private MediaStatus.PlayerState getState()
    {
        return mPlayerState;
    }

    public MediaStatus getMediaStatus()
    {
        return mMediaStatus;
    }

    public MediaQueue getMediaQueue()
    {
        return mMediaQueue;
    }

    /**
     * A PublishSubject is hot, so subscribers receive only statuses emitted after they subscribe.
     */
    public Observable<MediaStatus> getMediaStatusObservable()
    {
        return mMediaStatusObservable;
    }

    public Observable<MediaStatus> getCompletionObservable()
    {
        return mCompletionObservable;
    }

    protected void onMediaStatusChanged()
    {
        // Emits the shared live view rather than a snapshot. Its getters read current fields, so a
        // subscriber reading later sees later values.
        mMediaStatusObservable.onNext(getMediaStatus());
    }

    // audio focus

    void releaseAudioFocus()
    {
        // When the helper does not confirm the abandon, mAudioFocus stays FOCUSED and the next
        // tryToGetAudioFocus makes no new request.
        if (mAudioFocus == AudioFocus.FOCUSED && mAudioFocusHelper != null && mAudioFocusHelper.abandonFocus())
        {
            mAudioFocus = AudioFocus.NO_FOCUS_NO_DUCK;
        }
    }

    @Override
    public void onGainedAudioFocus()
    {
        // Resumes only if the player is in an active state and playback had been interrupted by a
        // focus loss.
        mAudioFocus = AudioFocus.FOCUSED;
        sLogger.debug("AudioFocus Gained {}", mAudioFocus);

        // resume playback if it was interrupted by the focus loss
        if (mMediaStatus.isActive() && mWasPlaying)
        {
            mWasPlaying = false;
            configAndStartMediaPlayer();
        }
    }

    @Override
    public void onLostAudioFocus(boolean canDuck)
    {
        // mWasPlaying is set only while PLAYING. A true value from an earlier loss survives, so a
        // second loss still pauses or ducks.
        mAudioFocus = canDuck ? AudioFocus.NO_FOCUS_CAN_DUCK : AudioFocus.NO_FOCUS_NO_DUCK;
        sLogger.debug("AudioFocus Lost {}", mAudioFocus);

        if (mPlayer != null && mMediaStatus.getPlayerState() == MediaStatus.PlayerState.PLAYING)
        {
            mWasPlaying = true;
        }

        // pause or duck playback according to the new focus state
        if (mPlayer != null && mMediaStatus.isActive() && mWasPlaying)
        {
            configAndStartMediaPlayer();
        }
    }

    private void tryToGetAudioFocus()
    {
        // A refused request leaves the previous value, so play() sees a non-FOCUSED state and
        // fails.
        if (mAudioFocus != AudioFocus.FOCUSED && mAudioFocusHelper != null && mAudioFocusHelper.requestFocus())
        {
            mAudioFocus = AudioFocus.FOCUSED;
        }
    }

    /**
     * Reconfigures the player according to audio focus settings and starts/restarts it. This method starts/restarts the MediaPlayer
     * respecting the current audio focus state. So if we have focus, it will play normally; if we don't have focus, it will either
     * pause the player, or it will set the volume to a low level temporarily.
     */
    private void configAndStartMediaPlayer()
    {
        // The pause applies only in an active state. In STOPPED or ERROR nothing is changed.
        if (mAudioFocus == AudioFocus.NO_FOCUS_NO_DUCK)
        {
            // If we don't have audio focus and can't duck, we have to pause,
            // even if mState is State.Playing.
            if (mMediaStatus.isActive())
            {
                mPlayer.setPlayWhenReady(false);
            }
        } else
        {
            if (mAudioFocus == AudioFocus.NO_FOCUS_CAN_DUCK)
            {
                // ducking: lower the player volume.
                mPlayer.setVolume((float) (mMediaStatus.getStreamVolume() / AUDIO_LOWERING_RATIO));
            } else
                mPlayer.setVolume((float) mMediaStatus.getStreamVolume());

            // if we were playing when we lost focus, we need to resume playing.
            if (mMediaStatus.getPlayerState() != MediaStatus.PlayerState.PLAYING)
            {
                // This re-enters play(), which asks for focus again and sets playWhenReady. Its
                // returned task is not observed here.
                play();
            }
        }
    }

    /**
     * A live view: each getter reads the outer fields when called and stores nothing of its own.
     */
    private final MediaStatus mMediaStatus = new MediaStatus()
    {
        @Override
        public double getPlaybackRate()
        {
            // 1 only in PLAYING and 0 in every other state, including PAUSED and LOADING.
            return PlayerState.PLAYING.equals(getState()) ? 1 : 0;
        }

        @Override
        public MediaInfo getMediaInfo()
        {
            return mMediaQueueItemIndex != -1 ? mMediaQueueItems.get(mMediaQueueItemIndex).getMediaInfo() : null;
        }

        @Override
        public long getStreamPosition()
        {
            try
            {
                // -1 means no player exists or the library call threw.
                return mPlayer != null ? mPlayer.getCurrentPosition() : -1;
            } catch (Exception e)
            {
                return -1;
            }
        }

        @Override
        public long getStreamDuration()
        {
            // -1 also covers the time before ExoPlayer knows the duration, which it reports as
            // C.TIME_UNSET.
            return (mPlayer != null && mPlayer.getDuration() != C.TIME_UNSET) ? mPlayer.getDuration() : -1;
        }

        @Override
        public double getStreamVolume()
        {
            return 1.0;
        }

        @Override
        public boolean isMute()
        {
            return false;
        }

        @Override
        public int getBufferedPercentage()
        {
            // -1 when there is no player; otherwise the percentage reported by ExoPlayer.
            return mPlayer != null ? mPlayer.getBufferedPercentage() : -1;
        }

        @Override
        public MediaQueueItem getQueueItem()
        {
            return mMediaQueueItemIndex != -1 ? mMediaQueueItems.get(mMediaQueueItemIndex) : null;
        }

        @Override
        public MediaQueue.PlaybackMode getPlaybackMode()
        {
            return mPlaybackMode;
        }

        @Override
        public List<MediaQueueItem> getQueueItems()
        {
            // Returns the queue's own list, not a copy, so callers see later appends and removals.
            return mMediaQueueItems;
        }

        @Override
        public int getQueueItemCount()
        {
            return mMediaQueueItems.size();
        }

        @Override
        @Nullable
        public MediaQueueItem getQueueItemById(int itemId)
        {
            // Linear scan that returns the first item with a matching id, or null if none matches.
            for (int i = 0; i < mMediaQueueItems.size(); i++)
            {
                MediaQueueItem item = mMediaQueueItems.get(i);
                if (item.getItemId() == itemId)
                {
                    return item;
                }
            }
            return null;
        }

        @Override
        @Nullable
        public MediaQueueItem getQueueItem(int index)
        {
            // An index outside 0 to size-1 makes List.get throw IndexOutOfBoundsException.
            return mMediaQueueItems.get(index);
        }

        @Override
        @Nullable
        public Exception getError()
        {
            return mError;
        }

        @Override
        public final boolean isActive()
        {
            // Only these four states count as active; STOPPED, ERROR and any others fall through
            // to false.
            switch (getState())
            {
                case LOADING:
                case PLAYING:
                case PAUSED:
                case READY:
                    return true;
            }
            return false;
        }

        @Override
        public PlayerState getPlayerState()
        {
            return getState();
        }
    };

    private final MediaQueue mMediaQueue = new MediaQueue()
    {
        @Nullable
        private UpdateListener mUpdateListener;

        @Override
        public void setUpdateListener(@Nullable UpdateListener listener)
        {
            mUpdateListener = listener;
        }

        @Override
        public Task<Void> load(final MediaQueueItem[] items, PlaybackMode playbackMode)
        {
            // Releases any player first. continueWith replaces the queue even if the release task
            // faulted.
            return releasePlayer()
                .continueWith(new Continuation<MediaPlayer, Void>()
                {
                    @Override
                    public Void then(Task<MediaPlayer> task) throws Exception
                    {
                        // copy into a resizable list so items can be appended and removed later
                        mMediaQueueItems = new ArrayList<>(Arrays.asList(items));
                        // Three items start at index 0, while an empty array leaves index -1 and
                        // no current item.
                        mMediaQueueItemIndex = mMediaQueueItems.isEmpty() ? -1 : 0;
                        onQueueUpdated();
                        onMediaStatusChanged();
                        return null;
                    }
                });
        }

        // The index is unchanged, so appending to an empty queue leaves index -1 until load, next
        // or jumpToItem sets it.
        @Override
        public Task<Void> appendItem(MediaQueueItem item)
        {
            mMediaQueueItems.add(item);
            onQueueUpdated();
            return Task.forResult(null);
        }

        @Override
        public Task<Void> removeItem(long itemId)
        {
            for (int i = 0; i < mMediaQueueItems.size(); i++)
            {
                MediaQueueItem item = mMediaQueueItems.get(i);
                if (item.getItemId() == itemId)
                {
                    // Removes the first match only. The current index follows the current item,
                    // or moves to the new last item when the last item was current.
                    mMediaQueueItems.remove(i);
                    // With [A,B,C] and C current (index 2), removing C leaves size 2, so the index
                    // drops to 1. Removing A instead gives 0 < 2, so the index becomes 1 and still
                    // points at C. Removing the only item gives -1.
                    if (i < mMediaQueueItemIndex || mMediaQueueItemIndex >= mMediaQueueItems.size())
                    {
                        mMediaQueueItemIndex--;
                    }
                    // Only the queue listener is told. No status is emitted and the player keeps
                    // playing whatever it had prepared.
                    onQueueUpdated();
                    return Task.forResult(null);
                }
            }
            return Task.forError(new NotFoundException());
        }

        @Override
        public Task<Void> removeAllItems()
        {
            // Emits status so subscribers see a null MediaInfo.
            mMediaQueueItems.clear();
            mMediaQueueItemIndex = -1;
            onQueueUpdated();
            onMediaStatusChanged();
            return Task.forResult(null);
        }

        @Override
        public Task<MediaQueueItem> previous()
        {
            // Index 0, or -1 when there is no current item, has no previous item.
            if (mMediaQueueItemIndex <= 0)
            {
                return Task.forError(new Exception("no previous item"));
            }

            // The index moves before the release and play. If play later fails, the new index
            // stays.
            mMediaQueueItemIndex--;

            Task<MediaPlayer> promise = mPlayer != null ? releasePlayer()
                : Task.forResult((MediaPlayer) ExoPlayer.this);

            // prepare for success
            final MediaQueueItem item = mMediaQueueItems.get(mMediaQueueItemIndex);

            return promise
                .onSuccessTask(new Continuation<MediaPlayer, Task<MediaPlayer>>()
                {
                    @Override
                    public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception
                    {
                        // play() builds a player for the item now current, because the release set
                        // mPlayer to null.
                        return play();
                    }
                })
                .onSuccess(new Continuation<MediaPlayer, MediaQueueItem>()
                {
                    @Override
                    public MediaQueueItem then(Task<MediaPlayer> task) throws Exception
                    {
                        return item;
                    }
                });
        }

        @Override
        public Task<MediaQueueItem> next()
        {
            // With size 3, index 2 gives 2 > 1 and fails. Index -1 with one item gives -1 > -1,
            // which is false, so next selects the first item. An empty queue gives -1 > -2 and
            // fails.
            if (mMediaQueueItemIndex > mMediaQueueItems.size() - 2)
            {
                return Task.forError(new Exception("no next item"));
            }

            mMediaQueueItemIndex++;

            Task<MediaPlayer> promise = mPlayer != null ? releasePlayer()
                : Task.forResult((MediaPlayer) ExoPlayer.this);

            // prepare for success
            final MediaQueueItem item = mMediaQueueItems.get(mMediaQueueItemIndex);

            return promise
                .onSuccessTask(new Continuation<MediaPlayer, Task<MediaPlayer>>()
                {
                    @Override
                    public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception
                    {
                        return play();
                    }
                })
                .onSuccess(new Continuation<MediaPlayer, MediaQueueItem>()
                {
                    @Override
                    public MediaQueueItem then(Task<MediaPlayer> task) throws Exception
                    {
                        return item;
                    }
                });
        }

        @Override
        public Task<Void> setRepeatMode(PlaybackMode repeatMode)
        {
            // Only stored for getPlaybackMode; nothing in this class acts on the mode.
            mPlaybackMode = repeatMode;
            return Task.forResult(null);
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public Task<MediaQueueItem> jumpToItem(long itemId)
        {
            // Moves the current index, releases an existing player and emits status. It does not
            // start a player.
            for (int i = 0; i < mMediaQueueItems.size(); i++)
            {
                final MediaQueueItem item = mMediaQueueItems.get(i);
                if (item.getItemId() == itemId)
                {
                    mMediaQueueItemIndex = i;
                    // releasePlayer sets STOPPED synchronously, so the emission below carries the
                    // new item with STOPPED while the actual release is still queued on the UI
                    // thread.
                    Task<MediaPlayer> promise = mPlayer != null ? releasePlayer()
                        : Task.forResult((MediaPlayer) ExoPlayer.this);
                    onMediaStatusChanged();
                    return promise
                        .onSuccess(new Continuation<MediaPlayer, MediaQueueItem>()
                        {
                            @Override
                            public MediaQueueItem then(Task<MediaPlayer> task) throws Exception
                            {
                                return item;
                            }
                        });
                }
            }
            return Task.forError(new NotFoundException());
        }

        // Fired by load, appendItem, removeItem and removeAllItems, but not by next, previous or
        // jumpToItem.
        private void onQueueUpdated()
        {
            if (mUpdateListener != null)
            {
                mUpdateListener.onQueueUpdated();
            }
        }
    };

    private final com.google.android.exoplayer2.ExoPlayer.EventListener mExoPlayerListener = new com.google.android.exoplayer2.ExoPlayer.EventListener()
    {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest)
        {
            // ignore
        }

        @Override
        public void onLoadingChanged(boolean isLoading)
        {
            // ignore
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
        {
            // IDLE maps to READY or PAUSED and READY maps to PLAYING or PAUSED, both by
            // playWhenReady. BUFFERING maps to LOADING and ENDED to STOPPED.
            switch (playbackState)
            {
                case com.google.android.exoplayer2.ExoPlayer.STATE_IDLE:
                {
                    if (playWhenReady)
                    {
                        setState(MediaStatus.PlayerState.READY);
                    } else
                    {
                        setState(MediaStatus.PlayerState.PAUSED);
                    }
                    break;
                }
                case com.google.android.exoplayer2.ExoPlayer.STATE_BUFFERING:
                {
                    setState(MediaStatus.PlayerState.LOADING);
                    break;
                }
                case com.google.android.exoplayer2.ExoPlayer.STATE_READY:
                {
                    if (playWhenReady)
                    {
                        setState(MediaStatus.PlayerState.PLAYING);
                    } else
                    {
                        setState(MediaStatus.PlayerState.PAUSED);
                    }
                    break;
                }
                case com.google.android.exoplayer2.ExoPlayer.STATE_ENDED:
                {
                    // STOPPED is set before the completion emission, so completion subscribers
                    // read a stopped status.
                    setState(MediaStatus.PlayerState.STOPPED);
                    mCompletionObservable.onNext(getMediaStatus());
                    break;
                }
                default:
                {
                    setState(MediaStatus.PlayerState.STOPPED);
                }
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e)
        {
            // The exception is the only argument, so SLF4J logs it with its stack trace and the
            // placeholder stays unfilled.
            sLogger.error("onError {}", e);
            error(e);
            // Marks the source for rebuilding, so a later play() prepares a new MediaSource.
            mPlayerNeedsPrepare = true;
            // Releasing moves the state from ERROR to STOPPED, so subscribers see ERROR and then
            // STOPPED. The cause stays readable through getError.
            stop();
        }

        @Override
        public void onPositionDiscontinuity()
        {
            // ignore
        }
    };

    /**
     * No-focus values differ in whether the player may keep playing at reduced volume (CAN_DUCK)
     * or must pause (NO_DUCK).
     */
    enum AudioFocus
    {
        NO_FOCUS_NO_DUCK,
        NO_FOCUS_CAN_DUCK,
        FOCUSED
    }
}
