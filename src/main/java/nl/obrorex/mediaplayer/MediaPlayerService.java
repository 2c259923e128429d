/*
 * Provides one shared entry point to playback: a compound player built in the constructor, a local
 * ExoPlayer created on first request, and an optional cast player supplied from outside. Both
 * play() overloads act on the compound player as a chain of Bolts tasks: stop it if it is active,
 * load media or a queue, then play. Status and completion events from the local and cast players
 * are forwarded into two PublishSubjects, so subscribers see one stream whichever of them emits.
 * Video surface and background-mode settings are remembered so that an ExoPlayer created later
 * starts with them.
 */
package nl.obrorex.mediaplayer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;

import bolts.Continuation;
import bolts.Task;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import nl.obrorex.mediaplayer.mediaplayers.cast.CastMediaPlayer;
import nl.obrorex.mediaplayer.mediaplayers.compound.CompoundMediaPlayer;
import nl.obrorex.mediaplayer.mediaplayers.exoplayer.ExoPlayer;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * AndroidAnnotations keeps a single instance of this bean, so every injection point shares the
 * same players, subscriptions and subjects.
 */
@EBean(scope = EBean.Scope.Singleton)
public class MediaPlayerService  {
	private static final Logger sLogger = LoggerFactory.getLogger(MediaPlayerService.class);

    public enum MediaPlayerType { 
		EXO_PLAYER, CAST, COMPOUND
	}

	/**
	 * Built once in the constructor and given this service; getMediaPlayer() and both play()
	 * overloads always act on it.
	 */
	private final CompoundMediaPlayer mCompoundMediaPlayer;

	/**
	 * Injected by AndroidAnnotations after construction, so it is not yet set inside the
	 * constructor; createExoPlayer() depends on it.
	 */
	@RootContext
	protected Context mContext;
	/**
	 * Stays null until getExoPlayer() first runs, and nothing here sets it back to null.
	 */
	@Nullable
	private ExoPlayer mExoPlayer;
	/**
	 * Null while no cast player is set; setCastMediaPlayer() is the only place that replaces it.
	 */
	@Nullable
	private CastMediaPlayer mCastMediaPlayer;

	/**
	 * Kept so that a player made later by createExoPlayer() can be attached to the current
	 * surface.
	 */
	@Nullable
	private SurfaceView mVideoSurfaceView;
	@Nullable
	private AspectRatioFrameLayout mVideoAspectRatioFrameLayout;

	@Nullable
	private AudioCapabilitiesReceiver mAudioCapabilitiesReceiver;

	/**
	 * Remembered so that a player made later by createExoPlayer() starts in the right mode.
	 */
	private boolean mBackgroundMode = false;

	/**
	 * Kept so the forwarding can be unsubscribed when the player that emits the events is
	 * replaced.
	 */
	private Subscription mExoCompletionSubscription;
	private Subscription mExoStateSubscription;
	private Subscription mCastCompletionSubscription;
	private Subscription mCastStateSubscription;



    public MediaPlayerService () {
		mCompoundMediaPlayer = new CompoundMediaPlayer (this);
	}
	
	/**
	 * EXO_PLAYER creates the local player on first use, CAST may return null, and COMPOUND returns
	 * the shared compound player. The default branch runs only for an enum value that has no case
	 * here.
	 */
	public MediaPlayer getMediaPlayer (MediaPlayerType type) {
        switch (type) {
            case EXO_PLAYER:
                return getExoPlayer();

            case CAST:
                return mCastMediaPlayer;

			case COMPOUND:
				return getMediaPlayer();

			default:
                throw new RuntimeException("MediaPlayer type not recognized: " + type.toString());
        }
	}

	public MediaPlayer getMediaPlayer () {
		return mCompoundMediaPlayer;
	}

	/**
	 * The stop step uses an already-completed task when nothing is active. continueWithTask runs
	 * load even if stop failed or was cancelled. onSuccessTask calls play only after a successful
	 * load; a load failure reaches the caller's task.
	 */
	public Task<MediaPlayer> play (final MediaInfo mediaInfo) {
		sLogger.debug("play {}", mediaInfo);

		Task<MediaPlayer> stopTask;
		if (getMediaPlayer().getMediaStatus().isActive()) {
			stopTask = getMediaPlayer().stop();
		}
		else {
			stopTask = Task.forResult(getMediaPlayer());
		}

		return stopTask
				.continueWithTask(new Continuation<MediaPlayer, Task<MediaPlayer>>() {
					@Override
					public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception {
						// The player is fetched again rather than taken from the task, because a
						// failed stop task has no result.
						MediaPlayer player = getMediaPlayer();

						return player.load(mediaInfo);
					}
				})
				.onSuccessTask(new Continuation<MediaPlayer, Task<MediaPlayer>>() {
					@Override
					public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception {
						// The result is the player that load resolved with.
						return task.getResult().play();
					}
		});
	}

	/**
	 * Stops the compound player first if it is active, then loads items into its queue in NORMAL
	 * mode, calls jumpToItem(playFromIndex), then plays. A failure at any step after the stop
	 * skips the remaining steps. A null items array throws in the log call, before any task
	 * starts.
	 */
	public Task<MediaPlayer> play (final MediaQueueItem[] items, final int playFromIndex) {
		sLogger.debug("play {} items from index {}", items.length, playFromIndex);

		Task<MediaPlayer> stopTask;
		if (getMediaPlayer().getMediaStatus().isActive()) {
			stopTask = getMediaPlayer().stop();
		}
		else {
			stopTask = Task.forResult(getMediaPlayer());
		}

		return stopTask
				.continueWithTask(new Continuation<MediaPlayer, Task<Void>>() {
					@Override
					public Task<Void> then(Task<MediaPlayer> task) throws Exception {
						MediaPlayer mediaPlayer = getMediaPlayer();
						MediaQueue mediaQueue = mediaPlayer.getMediaQueue();
						return mediaQueue.load(items, MediaQueue.PlaybackMode.NORMAL);
					}
				})
				.onSuccessTask(new Continuation<Void, Task<MediaQueueItem>>() {
					@Override
					public Task<MediaQueueItem> then(Task<Void> task) throws Exception {
						MediaPlayer mediaPlayer = getMediaPlayer();
						MediaQueue mediaQueue = mediaPlayer.getMediaQueue();
						return mediaQueue.jumpToItem(playFromIndex);
					}
				})
				.onSuccessTask(new Continuation<MediaQueueItem, Task<MediaPlayer>>() {
					@Override
					public Task<MediaPlayer> then(Task<MediaQueueItem> task) throws Exception {
						return getMediaPlayer().play();
					}
				})
				;
	}

	/**
	 * Reads the compound player's status, so it is null whenever that status carries no media.
	 */
	@Nullable
	public MediaInfo getMediaInfo () {
		return getMediaPlayer().getMediaStatus().getMediaInfo();
	}
	
	/**
	 * Only the cast player receives key events; with none set this returns false, leaving the
	 * event to the caller.
	 */
	public boolean dispatchKeyEvent (KeyEvent event) {
		
		if (mCastMediaPlayer != null) {
			return mCastMediaPlayer.dispatchKeyEvent(event);
		}
		else {
			return false;
		}
	}
	
	/**
	 * Passing the instance already held does nothing. Otherwise, the state of the player in use is
	 * captured, the event forwarding is moved to the new cast player, and media that was active is
	 * stopped on the old player and then loaded, played and seeked on the new target.
	 */
	public void setCastMediaPlayer (@Nullable final CastMediaPlayer mediaPlayer) {
		Log.d("debug", "setCastMediaPlayer()");
		
		if (mediaPlayer != mCastMediaPlayer) {
			sLogger.debug("setCastMediaPlayer {}", (mediaPlayer != null ? mediaPlayer.getClass().getSimpleName() : "null"));

			// Captured before mCastMediaPlayer changes, so it describes the player that was in use
			// until now.
			MediaPlayer previous_media_player = mCompoundMediaPlayer.getActiveMediaPlayer();
			MediaStatus media_status = previous_media_player.getMediaStatus();
			// Null when nothing is active, and that skips the transfer further down.
			final MediaInfo transfer_media_info = (media_status.isActive() ? getMediaInfo() : null);
			// A value of -1 means there is no position to restore.
			final long transfer_seek_position = media_status.getStreamPosition();

			// clean old cast player
			if (mCastCompletionSubscription != null) {
				// Ends the forwarding from the old cast player, so its events stop reaching the
				// subjects.
				mCastCompletionSubscription.unsubscribe ();
				mCastCompletionSubscription = null;
			}
			if (mCastStateSubscription != null) {
				mCastStateSubscription.unsubscribe ();
				mCastStateSubscription = null;
			}

			// setup new cast player
			mCastMediaPlayer = mediaPlayer;
			if (mCastMediaPlayer != null) {
				mCastCompletionSubscription = mCastMediaPlayer.getCompletionObservable().subscribe(new Action1<MediaStatus>() {
					@Override
					public void call(MediaStatus mediaStatus) {
						mMediaCompletionSubject.onNext(mediaStatus);
					}
				});
				mCastStateSubscription = mCastMediaPlayer.getMediaStatusObservable().subscribe(new Action1<MediaStatus>() {
					@Override
					public void call(MediaStatus mediaStatus) {
						mMediaStatusSubject.onNext(mediaStatus);
					}
				});
			}

			if (transfer_media_info != null) {
				// When the cast player is removed, the target is whatever the compound player
				// reports as active after mCastMediaPlayer has been cleared.
				final MediaPlayer target_player = (mediaPlayer != null ? mediaPlayer : mCompoundMediaPlayer.getActiveMediaPlayer());

				sLogger.debug("transferring {} from {} to {} at position {}", transfer_media_info, previous_media_player.getClass().getSimpleName(), target_player.getClass().getSimpleName(), transfer_seek_position);
				// The task returned by stop is not waited on; loading on the target starts at
				// once.
				previous_media_player.stop ();

				target_player.load(transfer_media_info)
						.onSuccessTask(new Continuation<MediaPlayer, Task<MediaPlayer>>() {
							@Override
							public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception {
								sLogger.debug("transfer: play");
								return target_player.play();
							}
						})
						.onSuccessTask(new Continuation<MediaPlayer, Task<MediaPlayer>>() {
							@Override
							public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception {
								// Example: a position of 42000 leads to seek(42000). A position of
								// -1 passes the play result on unchanged.
								if (transfer_seek_position != -1) {
									sLogger.debug("transfer: seek");
									return target_player.seek(transfer_seek_position);
								}
								else {
									return task;
								}
							}
						})
						.continueWithTask(new Continuation<MediaPlayer, Task<MediaPlayer>>() {
							@Override
							public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception {
								if (task.isFaulted()) {
									sLogger.debug("transfer: failed {}", task.getError());
								}
								else if (task.isCancelled()) {
									sLogger.debug("transfer: cancelled");
								}
								else {
									sLogger.debug("transfer: finished");
								}
								return task;
							}
						})
				;
			}
		}
	}
	
	/**
	 * The player is created at most once, and every later call returns the same instance.
	 */
	private ExoPlayer getExoPlayer () {
		if (mExoPlayer == null) {
			mExoPlayer = createExoPlayer();
		}
		return mExoPlayer;
	}
	
	/**
	 * Throws if a player already exists, so getExoPlayer() is the only safe caller.
	 */
	private ExoPlayer createExoPlayer () {
		sLogger.debug("createExoPlayer()");
		
		if (mExoPlayer != null) {
			throw new RuntimeException("ExoPlayer already exists");
		}
		
		final ExoPlayer player = new ExoPlayer(mContext);

		// Applies the surface and background mode stored while no player existed.
		if (mVideoSurfaceView != null) {
			player.enableVideoRendering(mVideoSurfaceView);
		}

		player.setBackgrounded(mBackgroundMode);

		// clean previous subscriptions
		if (mExoCompletionSubscription != null) {
			mExoCompletionSubscription.unsubscribe();
			mExoCompletionSubscription = null;
		}
		if (mExoStateSubscription != null) {
			mExoStateSubscription.unsubscribe();
			mExoStateSubscription = null;
		}

		// setup subscriptions
		mExoCompletionSubscription = player.getCompletionObservable()
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<MediaStatus>() {
					@Override
					public void call(MediaStatus mediaStatus) {
						mMediaCompletionSubject.onNext(mediaStatus);
					}
				});
		mExoStateSubscription = player.getMediaStatusObservable()
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<MediaStatus>() {
					@Override
					public void call(MediaStatus mediaStatus) {
						mMediaStatusSubject.onNext(mediaStatus);
					}
				},
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
		
		// detect audio capabilities
		mAudioCapabilitiesReceiver = new AudioCapabilitiesReceiver(mContext, new AudioCapabilitiesReceiver.Listener() {
			@Override
			public void onAudioCapabilitiesChanged (AudioCapabilities audioCapabilities) {
				sLogger.debug("onAudioCapabilitiesChanged()");
				player.setAudioCapabilities(audioCapabilities);
			}
		});
		mAudioCapabilitiesReceiver.register();
		
		return player;
	}

	/**
	 * Stores the views for a player made later and applies the surface to an existing player; it
	 * does not create one.
	 */
	public void enableVideoRendering (SurfaceView surfaceView, AspectRatioFrameLayout aspectRatioFrameLayout) {
		sLogger.debug("enableVideoRendering()");

		mVideoSurfaceView = surfaceView;
		mVideoAspectRatioFrameLayout = aspectRatioFrameLayout;

		if (mExoPlayer != null) {
			mExoPlayer.enableVideoRendering(mVideoSurfaceView);
		}
	}

	/**
	 * Clearing the stored surface means a player created afterwards starts without video.
	 */
	public void disableVideoRendering () {
		sLogger.debug("disableVideoRendering()");

		mVideoSurfaceView = null;
		mVideoAspectRatioFrameLayout = null;

		if (mExoPlayer != null) {
			mExoPlayer.disableVideoRendering();
		}
	}

	/**
	 * Stored for a later player and applied straight away to an existing one.
	 */
	public void setBackgroundMode (boolean backgrounded) {
		mBackgroundMode = backgrounded;

		if (mExoPlayer != null) {
			mExoPlayer.setBackgrounded(backgrounded);
		}
	}

	/**
	 * A PublishSubject only delivers events emitted after subscription, so a new subscriber does
	 * not get the last status.
	 */
	private final PublishSubject<MediaStatus> mMediaStatusSubject = PublishSubject.create();
	public Observable<MediaStatus> getMediaStatusObservable() {
		return mMediaStatusSubject;
	}

	/**
	 * Completion events from the local and cast players are merged here, also with no replay.
	 */
	private final PublishSubject<MediaStatus> mMediaCompletionSubject = PublishSubject.create();
	public Observable<MediaStatus> getMediaCompletionObservable () {
		return mMediaCompletionSubject;
	}

	
}
