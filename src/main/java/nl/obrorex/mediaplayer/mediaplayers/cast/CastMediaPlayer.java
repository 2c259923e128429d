/*
 * Drives a Chromecast receiver's remote media player through a GoogleApiClient and exposes it
 * through the app's MediaPlayer, MediaStatus and MediaQueue interfaces. Commands such as play,
 * pause, stop, seek, load and queue edits go to RemoteMediaPlayer, and for play, pause, stop, seek
 * and load a shared result callback requests fresh status and completes a Bolts task. The queue
 * list, current index, playback mode and player state live in this object and are read live by the
 * anonymous MediaStatus. Device status updates overwrite the player state in onStatusUpdated. Each
 * state change is pushed to a status observable, and a finished playback is pushed to a completion
 * observable.
 */
package nl.obrorex.mediaplayer.mediaplayers.cast;

import android.support.annotation.Nullable;
import android.view.KeyEvent;

import bolts.Continuation;
import bolts.Task;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaQueue;
import nl.obrorex.mediaplayer.MediaQueueItem;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obrorex.mediaplayer.MediaStatus.PlayerState;
import nl.obrorex.mediaplayer.exceptions.NotFoundException;
import nl.obrorex.mediaplayer.mediainfo.MediaInfoFactory;
import nl.obrorex.mediaplayer.npo.NpoStreamUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 *	Chromecast media player
 */
public class CastMediaPlayer implements MediaPlayer, RemoteMediaPlayer.OnStatusUpdatedListener
{
	/**
	 * Connection for every remote call; play, stop, pause and seek fail with NotConnectedException
	 * while it is not connected.
	 */
	private final GoogleApiClient mApiClient;
	/**
	 * One remote player for the object's lifetime; the constructor registers its namespace as a
	 * message channel, and its status updates come back to onStatusUpdated.
	 */
	private final RemoteMediaPlayer mRemoteMediaPlayer = new RemoteMediaPlayer();
	/**
	 * Local mirror of the receiver queue; MediaQueue.load assigns a new list, while the player's
	 * load clears and refills it in place.
	 */
	private List<MediaQueueItem> mMediaQueueItems = new ArrayList<MediaQueueItem>();
	/**
	 * Position of the current item in mMediaQueueItems, or -1 when there is none.
	 */
	private int mMediaQueueItemIndex = -1;
	/**
	 * Last mode given to load or setRepeatMode; only REPEAT_ALL maps to a receiver repeat mode,
	 * and every other mode is sent as repeat off.
	 */
	private MediaQueue.PlaybackMode mPlaybackMode = MediaQueue.PlaybackMode.NORMAL;
	/**
	 * Latch set on the first IDLE status, so one stop is reported at most once; cleared when the
	 * device reports PLAYING again.
	 */
	private boolean mStopConsumed;
	/**
	 * Changed only through setState, which notifies observers on real transitions.
	 */
	private PlayerState mPlayerState = PlayerState.STOPPED;
	private PublishSubject<MediaStatus> mMediaStatusObservable = PublishSubject.create();
	private PublishSubject<MediaStatus> mCompletionObservable = PublishSubject.create();
	@Nullable private Exception mError;
	/**
	 * Live view rather than a snapshot: each getter reads the player's fields at call time, so
	 * observers receive this same instance on every change.
	 */
	private final MediaStatus mMediaStatus = new MediaStatus() {
		@Override
		public double getPlaybackRate()
		{
			// 1.0 only while the local state is PLAYING; LOADING and PAUSED report 0.0.
			return PlayerState.PLAYING.equals(getState()) ? 1.0 : 0.0;
		}

		@Override
		public MediaInfo getMediaInfo()
		{
			// An index of -1 means no current item, so null is returned.
			return mMediaQueueItemIndex != -1 ? mMediaQueueItems.get(mMediaQueueItemIndex).getMediaInfo() : null;
		}

		@Override
		public long getStreamPosition()
		{
			long position = -1;
			try {
				// An IllegalStateException thrown here is mapped to -1, so callers see an unknown
				// position instead of an exception.
				position = mRemoteMediaPlayer.getApproximateStreamPosition();
			} catch (IllegalStateException ex) {
				// position unknown, report -1
			}
			return position;
		}

		@Override
		public long getStreamDuration()
		{
			long duration = -1;
			try {
				duration = mRemoteMediaPlayer.getStreamDuration();
			} catch (IllegalStateException ex) {
				// duration unknown, report -1
			}
			return duration;
		}

		@Override
		public double getStreamVolume()
		{
			// Fixed values; volume changes made by dispatchKeyEvent are not reflected here.
			return 1;
		}

		@Override
		public boolean isMute()
		{
			return false;
		}

		@Override
		public int getBufferedPercentage()
		{
			// -1 means buffering progress is not known.
			return -1;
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
			// Returns the live list, so later queue edits show through it.
			return mMediaQueueItems;
		}

		@Override
		public int getQueueItemCount()
		{
			return mMediaQueueItems.size();
		}

		@Nullable
		@Override
		public MediaQueueItem getQueueItemById(int itemId)
		{
			MediaQueueItem queue_item = null;
			// Linear scan that returns the first item with a matching id, or null.
			for (int i = 0; i < mMediaQueueItems.size(); i++) {
				MediaQueueItem item = mMediaQueueItems.get(i);
				if (item.getItemId()==itemId) {
					queue_item = item;
					break;
				}
			}
			return queue_item;
		}

		@Nullable
		@Override
		public MediaQueueItem getQueueItem(int index)
		{
			// An index outside 0..size-1 throws IndexOutOfBoundsException rather than returning
			// null.
			return mMediaQueueItems.get(index);
		}

		@Nullable
		@Override
		public Exception getError()
		{
			return mError;
		}

		@Override
		public final boolean isActive()
		{
			boolean active;
			// LOADING, PLAYING, PAUSED and READY count as active; STOPPED, ERROR and any other
			// state do not.
			switch (getState())
			{
				case LOADING:
				case PLAYING:
				case PAUSED:
				case READY:
					active = true;
					break;
				default:
					active = false;
			}
			return active;
		}

		@Override
		public PlayerState getPlayerState()
		{
			return getState();
		}
	};
	/**
	 * Each operation updates the local list and index, issues the remote call and notifies the
	 * listener; the returned tasks are already completed and the remote results are not awaited.
	 */
	private final MediaQueue mMediaQueue = new MediaQueue() {
		// At most one listener at a time; each setUpdateListener call replaces it.
		@Nullable private UpdateListener mUpdateListener;

		@Override
		public void setUpdateListener(@Nullable UpdateListener listener)
		{
			mUpdateListener = listener;
		}

		@Override
		public Task<Void> load(MediaQueueItem[] items, PlaybackMode playbackMode)
		{
			// Copied into an ArrayList because Arrays.asList is fixed-size and backed by the
			// caller's array, which would block appends and removes.
			mMediaQueueItems = new ArrayList<MediaQueueItem>(Arrays.asList(items));
			// Start at item 0, matching the start index passed to queueLoad; an empty array leaves
			// no current item.
			mMediaQueueItemIndex = mMediaQueueItems.isEmpty() ? -1 : 0;

			// Each receiver queue item is built from the local item's media info alone.
			com.google.android.gms.cast.MediaQueueItem[] gms_queue_items = new com.google.android.gms.cast.MediaQueueItem[mMediaQueueItems.size()];
			for (int index = 0; index < mMediaQueueItems.size(); index++)
			{
				MediaQueueItem item = mMediaQueueItems.get(index);
				com.google.android.gms.cast.MediaInfo gms_media_info = MediaInfoFactory.createGms(item.getMediaInfo());
				com.google.android.gms.cast.MediaQueueItem gms_queue_item = new com.google.android.gms.cast.MediaQueueItem.Builder(gms_media_info).build();
				gms_queue_items[index] = gms_queue_item;
			}

			mPlaybackMode = playbackMode;
			int repeat_mode;
			switch (playbackMode)
			{
				case REPEAT_ALL:
					repeat_mode = com.google.android.gms.cast.MediaStatus.REPEAT_MODE_REPEAT_ALL;
					break;
				default:
					repeat_mode = com.google.android.gms.cast.MediaStatus.REPEAT_MODE_REPEAT_OFF;
			}

			// The receiver starts at index 0 with the mapped repeat mode; the pending result is
			// ignored.
			mRemoteMediaPlayer.queueLoad(mApiClient, gms_queue_items, 0, repeat_mode, null);
			onUpdate();
			return Task.forResult(null);
		}

		@Override
		public Task<Void> appendItem(MediaQueueItem item)
		{
			// Appended at the end both locally and remotely; the current index is unchanged.
			mMediaQueueItems.add(item);
			com.google.android.gms.cast.MediaInfo gms_media_info = MediaInfoFactory.createGms(item.getMediaInfo());
			com.google.android.gms.cast.MediaQueueItem gms_queue_item = new com.google.android.gms.cast.MediaQueueItem.Builder(gms_media_info).build();
			mRemoteMediaPlayer.queueAppendItem(mApiClient, gms_queue_item, null);
			onUpdate();
			return Task.forResult(null);
		}

		@Override
		public Task<Void> removeItem(long id)
		{
			for (int i = 0; i < mMediaQueueItems.size(); i++) {
				MediaQueueItem item = mMediaQueueItems.get(i);
				long item_id = item.getItemId();
				if (item_id==id) {
					// Receiver queue ids are ints, so the long id is narrowed.
					mRemoteMediaPlayer.queueRemoveItem(mApiClient, (int) item_id, null);
					mMediaQueueItems.remove(i);
					// Keeps the index on the same item or pulls it back from the end. For [A,B,C]
					// at index 2, removing A gives index 1, still C. Removing C gives size 2, so 2
					// >= 2 and the index becomes 1 (B). Removing the only item gives -1.
					if (i < mMediaQueueItemIndex || mMediaQueueItemIndex >= mMediaQueueItems.size()) {
						mMediaQueueItemIndex--;
					}
					onUpdate();
					return Task.forResult(null);
				}
			}
			// An unknown id fails with NotFoundException and sends nothing to the receiver.
			return Task.forError(new NotFoundException());
		}

		@Override
		public Task<Void> removeAllItems()
		{
			// An empty queue completes at once without a remote call.
			if (mMediaQueueItems.isEmpty()) {
				return Task.forResult(null);
			}
			int[] item_ids = new int[mMediaQueueItems.size()];
			for (int i = 0; i < mMediaQueueItems.size(); i++) {
				MediaQueueItem item = mMediaQueueItems.get(i);
				item_ids[i] = (int)item.getItemId();
			}
			mRemoteMediaPlayer.queueRemoveItems(mApiClient, item_ids, null);
			mMediaQueueItems.clear();
			mMediaQueueItemIndex=-1;
			onUpdate();
			return Task.forResult(null);
		}

		@Override
		public Task<MediaQueueItem> previous()
		{
			// Fails at the first item or with no current item (-1); it does not wrap around, even
			// in REPEAT_ALL.
			if (mMediaQueueItemIndex <= 0) {
				return Task.forError(new Exception("no previous item"));
			}
			mMediaQueueItemIndex--;
			MediaQueueItem item = mMediaQueueItems.get(mMediaQueueItemIndex);
			mRemoteMediaPlayer.queuePrev(mApiClient, null);
			onUpdate();
			return Task.forResult(item);
		}

		@Override
		public Task<MediaQueueItem> next()
		{
			// Advancing needs index <= size-2. With 3 items, index 1 moves to 2 and index 2 fails.
			// With an empty list, -1 > -2, so it fails. With one item and index -1, -1 > -1 is
			// false, so it moves to 0.
			if (mMediaQueueItemIndex > mMediaQueueItems.size()-2) {
				return Task.forError(new Exception("no next item"));
			}
			mMediaQueueItemIndex++;
			MediaQueueItem item = mMediaQueueItems.get(mMediaQueueItemIndex);
			mRemoteMediaPlayer.queueNext(mApiClient, null);
			onUpdate();
			return Task.forResult(item);
		}

		@Override
		public Task<Void> setRepeatMode(PlaybackMode playbackMode)
		{
			// Same mode mapping as in load.
			mPlaybackMode = playbackMode;
			int repeat_mode;
			switch (playbackMode)
			{
				case REPEAT_ALL:
					repeat_mode = com.google.android.gms.cast.MediaStatus.REPEAT_MODE_REPEAT_ALL;
					break;
				default:
					repeat_mode = com.google.android.gms.cast.MediaStatus.REPEAT_MODE_REPEAT_OFF;

			}
			mRemoteMediaPlayer.queueSetRepeatMode(mApiClient, repeat_mode, null);
			onUpdate();
			return Task.forResult(null);
		}

		@Override
		public Task<MediaQueueItem> jumpToItem(long id)
		{
			for (int i = 0; i < mMediaQueueItems.size(); i++) {
				MediaQueueItem item = mMediaQueueItems.get(i);
				if (item.getItemId()==id) {
					// The index comes from the id's local position, and the receiver is told to
					// jump by the same id.
					mMediaQueueItemIndex = i;
					mRemoteMediaPlayer.queueJumpToItem(mApiClient, (int)id, null);
					onUpdate();
					return Task.forResult(item);
				}
			}
			return Task.forError(new NotFoundException());
		}

		// Runs after each successful queue change.
		private void onUpdate() {
			if (mUpdateListener != null) {
				mUpdateListener.onQueueUpdated();
			}
		}
	};

	/**
	 * Routes the receiver's media messages to mRemoteMediaPlayer, then subscribes to its status
	 * updates; a failed registration is only logged, and construction continues.
	 */
	public CastMediaPlayer(GoogleApiClient apiClient)
	{
		mApiClient = apiClient;

		try {
			Cast.CastApi.setMessageReceivedCallbacks(mApiClient, mRemoteMediaPlayer.getNamespace(), mRemoteMediaPlayer);
		} catch (IOException ex) {
			sLogger.error("Exception while creating media channel {}", ex);
		}

		mRemoteMediaPlayer.setOnStatusUpdatedListener(this);
	}

	@Override
	public Task<MediaPlayer> play()
	{
		sLogger.debug("play");
		// The connection is checked first, then a non-empty queue.
		if (! mApiClient.isConnected()) {
			return Task.forError(new NotConnectedException());
		} else if (mMediaQueueItems.isEmpty()) {
			return Task.forError(new Exception("no item(s) loaded"));
		}

		try {
			// From PAUSED, READY or LOADING the loaded media is resumed directly. PLAYING is set
			// before the receiver answers, and the callback sets it again on success.
			if (getState().equals(PlayerState.PAUSED) || getState().equals(PlayerState.READY) || getState().equals(PlayerState.LOADING)) {
				setState(PlayerState.PLAYING);
				final Task<MediaPlayer>.TaskCompletionSource tcs = Task.create();
				mRemoteMediaPlayer.play(mApiClient).setResultCallback(createResultCallback("play", tcs, PlayerState.PLAYING));
				return tcs.getTask();
			} else if (mMediaQueueItems.size()==1) {
				return load(mMediaQueueItems.get(0).getMediaInfo()).onSuccessTask(new Continuation<MediaPlayer, Task<MediaPlayer>>() {
					@Override
					public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception
					{
						final Task<MediaPlayer>.TaskCompletionSource tcs = Task.create();
						mRemoteMediaPlayer.play(mApiClient).setResultCallback(createResultCallback("play", tcs, PlayerState.PLAYING));
						return tcs.getTask();
					}
				});
			} else {
				// Several items are sent again as a queue with the current mode; that task
				// completes immediately, so play follows right after queueLoad is issued.
				return getMediaQueue().load(mMediaQueueItems.toArray(new MediaQueueItem[mMediaQueueItems.size()]), getMediaStatus().getPlaybackMode()).onSuccessTask(new Continuation<Void, Task<MediaPlayer>>() {
					@Override
					public Task<MediaPlayer> then(Task<Void> task) throws Exception
					{
						final Task<MediaPlayer>.TaskCompletionSource tcs = Task.create();
						mRemoteMediaPlayer.play(mApiClient).setResultCallback(createResultCallback("play", tcs, PlayerState.PLAYING));
						return tcs.getTask();
					}
				});
			}
		} catch (IllegalStateException ex) {
			return Task.forError(ex);
		}
	}

	@Override
	public Task<MediaPlayer> stop()
	{
		sLogger.debug("stop");
		if (! mApiClient.isConnected()) {
			return Task.forError(new NotConnectedException());
		}

		try {
			// STOPPED is set before the receiver confirms; the callback applies it again on
			// success.
			setState(PlayerState.STOPPED);
			final Task<MediaPlayer>.TaskCompletionSource tcs = Task.create();
			mRemoteMediaPlayer.stop(mApiClient).setResultCallback(createResultCallback("stop", tcs, PlayerState.STOPPED));
			return tcs.getTask();
		} catch (IllegalStateException ex) {
			return Task.forError(ex);
		}
	}

	@Override
	public Task<MediaPlayer> pause()
	{
		sLogger.debug("pause");
		if (! mApiClient.isConnected()) {
			return Task.forError(new NotConnectedException());
		}

		try {
			// PAUSED is set ahead of the receiver's answer, as in stop.
			setState(PlayerState.PAUSED);
			final Task<MediaPlayer>.TaskCompletionSource tcs = Task.create();
			mRemoteMediaPlayer.pause(mApiClient).setResultCallback(createResultCallback("pause", tcs, PlayerState.PAUSED));
			return tcs.getTask();
		} catch (IllegalStateException ex) {
			return Task.forError(ex);
		}
	}

	@Override
	public Task<MediaPlayer> seek(long position)
	{
		if (! mApiClient.isConnected()) {
			return Task.forError(new NotConnectedException());
		}
		try {
			final Task<MediaPlayer>.TaskCompletionSource tcs = Task.create();
			// A null success state means a seek leaves the player state unchanged.
			mRemoteMediaPlayer.seek(mApiClient, position).setResultCallback(createResultCallback("seek", tcs, null));
			return tcs.getTask();
		} catch (IllegalStateException ex) {
			return Task.forError(ex);
		}
	}

	/**
	 *	Load a new MediaInfo to the player. Resolve possible external content url (e.g. NPO video)
	 */
	@Override
	public Task<MediaPlayer> load(final MediaInfo mediaInfo)
	{
		sLogger.debug("load");
		// Replaces the queue in place with this single item and makes it current.
		mMediaQueueItems.clear();
		mMediaQueueItems.add(new MediaQueueItem(mediaInfo));
		mMediaQueueItemIndex = 0;
		// LOADING is set before URL resolution, so a play() call made meanwhile takes the resume
		// branch.
		setState(PlayerState.LOADING);
		// filterProtectedStream must succeed first and its result is not used; the stream URL is
		// then resolved from the original mediaInfo.
		return NpoStreamUtils.filterProtectedStream(mediaInfo).onSuccessTask(new Continuation<MediaInfo, Task<String>>() {
			@Override public Task<String> then(Task<MediaInfo> task) throws Exception
			{
				return NpoStreamUtils.resolveVideoStreamUrlAsync(mediaInfo);
			}
		}).onSuccessTask(new Continuation<String, Task<MediaPlayer>>() {
			@Override
			public Task<MediaPlayer> then(Task<String> task) throws Exception
			{
				final Task<MediaPlayer>.TaskCompletionSource tcs = Task.create();
				String url = task.getResult();
				com.google.android.gms.cast.MediaInfo gms_media_info = MediaInfoFactory.createGms(mediaInfo, url);
				// The URL and mediaInfo form the receiver media info; true is the autoplay flag,
				// and success sets READY.
				mRemoteMediaPlayer.load(mApiClient, gms_media_info, true).setResultCallback(createResultCallback("load", tcs, PlayerState.READY));
				return tcs.getTask();
			}
		}).continueWithTask(new Continuation<MediaPlayer, Task<MediaPlayer>>() {
			@Override public Task<MediaPlayer> then(Task<MediaPlayer> task) throws Exception
			{
				// A failure at any step of the chain (filter, resolve or load result) is recorded
				// through error(), which sets ERROR, and the faulted task is still returned; a
				// cancellation is not faulted, so it is not recorded.
				if (task.isFaulted()) {
					error(task.getError());
					task.getError().printStackTrace();
				}
				return task;
			}
		});
	}

	private void updateStatus()
	{
		sLogger.debug("updateStatus");
		// Asks the receiver for fresh status; the reply arrives through onStatusUpdated.
		mRemoteMediaPlayer.requestStatus(mApiClient);
	}

	/** Device state has been updated */
	@Override
	public void onStatusUpdated()
	{
		com.google.android.gms.cast.MediaStatus chromecastMediaStatus = mRemoteMediaPlayer.getMediaStatus();
		// A null receiver status leaves the local state as it is.
		if (chromecastMediaStatus != null) {
			switch (chromecastMediaStatus.getPlayerState())
			{
				case com.google.android.gms.cast.MediaStatus.PLAYER_STATE_IDLE:
					setState(MediaStatus.PlayerState.STOPPED);
					// Completion is emitted only on the first IDLE since the last PLAYING, and
					// only when the idle reason is FINISHED; later IDLE updates, such as those
					// requested after each command, are ignored by the latch.
					if (!mStopConsumed) {
						if (chromecastMediaStatus.getIdleReason() == com.google.android.gms.cast.MediaStatus.IDLE_REASON_FINISHED) {
							mCompletionObservable.onNext(getMediaStatus());
						}
						mStopConsumed = true;
					}
					break;
				case com.google.android.gms.cast.MediaStatus.PLAYER_STATE_PLAYING:
					setState(MediaStatus.PlayerState.PLAYING);
					//reset the consumption when it starts playing
					mStopConsumed = false;
					break;
				case com.google.android.gms.cast.MediaStatus.PLAYER_STATE_PAUSED:
					setState(MediaStatus.PlayerState.PAUSED);
					break;
				case com.google.android.gms.cast.MediaStatus.PLAYER_STATE_BUFFERING:
					setState(MediaStatus.PlayerState.LOADING);
					break;
				// Any other receiver state maps to ERROR.
				default:
					setState(MediaStatus.PlayerState.ERROR);
			}
		}
	}

	/** Dispatch key events here. Use the volume up and down keys to alter the volume */
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Volume keys are consumed on both down and up actions, so the local device volume is not
		// changed; other keys return false.
		boolean handled = true;

		int action = event.getAction();
		int keyCode = event.getKeyCode();

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:
				if (action == KeyEvent.ACTION_DOWN)
				{
					if (mRemoteMediaPlayer != null && mApiClient.isConnected())
					{
						// Volume runs from 0.0 to 1.0: at 0.98 one press sets 1.0 through the min
						// clamp, and at 1.0 nothing is sent.
						double currentVolume = Cast.CastApi.getVolume(mApiClient);
						if (currentVolume < 1.0)
						{
							try
							{
								Cast.CastApi.setVolume(mApiClient, Math.min(currentVolume + sVolumeIncrement, 1.0));
							}
							catch (Exception e)
							{
								sLogger.error("unable to set volume {}", e);
							}
						}
					}
					else
					{
						sLogger.error("dispatchKeyEvent - volume up");
					}
				}
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if (action == KeyEvent.ACTION_DOWN)
				{
					if (mRemoteMediaPlayer != null && mApiClient.isConnected())
					{
						// At 0.03 one press sets 0.0 through the max clamp, and at 0.0 nothing is
						// sent.
						double currentVolume = Cast.CastApi.getVolume(mApiClient);
						if (currentVolume > 0.0)
						{
							try
							{
								Cast.CastApi.setVolume(mApiClient, Math.max(currentVolume - sVolumeIncrement, 0.0));
							}
							catch (Exception e)
							{
								sLogger.error("unable to set volume {}", e);
							}
						}
					}
					else
					{
						sLogger.error("dispatchKeyEvent - volume down");
					}
				}
				break;
			default:
				handled = false;
				break;
		}
		return handled;
	}

	/**
	 * Completion shared by play, pause, stop, seek and load; each result first triggers a status
	 * request so onStatusUpdated can correct the local state.
	 */
	private ResultCallback<RemoteMediaPlayer.MediaChannelResult> createResultCallback(final String name, final Task<MediaPlayer>.TaskCompletionSource tcs,
			@Nullable final PlayerState successPlayerState)
	{
		return new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
			@Override
			public void onResult(RemoteMediaPlayer.MediaChannelResult mediaChannelResult)
			{
				updateStatus();

				Status status = mediaChannelResult.getStatus();
				// Cancelled requests cancel the task. Other failures set an error unless the code
				// is STATUS_REPLACED, which is treated as success.
				if (status.isCanceled()) {
					sLogger.debug("{} cancelled", name);
					tcs.setCancelled();
				} else if (!status.isSuccess() && status.getStatusCode()!=RemoteMediaPlayer.STATUS_REPLACED) {
					sLogger.debug("{} error", name);
					// Fixed fallback text when the receiver gives no message.
					String message = ( status.getStatusMessage()!=null ? status.getStatusMessage() : "onbekende fout");
					Exception exception = new Exception(message);
					tcs.setError(exception);
				} else {
					sLogger.debug ("{} success", name);
					// The success state is applied only on success, and seek passes null.
					if (successPlayerState != null) {
						setState(successPlayerState);
					}
					// The task resolves to this player so calls can be chained.
					tcs.setResult(CastMediaPlayer.this);
				}
			}
		};
	}

	/**
	 * The error is stored before the state change, so observers notified of ERROR already see it
	 * through getError.
	 */
	protected final void error(Exception exception)
	{
		mError = exception;
		setState(PlayerState.ERROR);

	}

	protected void setState(PlayerState playerState)
	{
		// Calls with the current state are ignored, so observers receive only real transitions.
		if (!playerState.equals(mPlayerState)) {
			sLogger.debug("setState {}", playerState);
			mPlayerState = playerState;
			onStateChanged();
		}
	}

	private PlayerState getState()
	{
		return mPlayerState;
	}

	@Override
	public MediaStatus getMediaStatus()
	{
		return mMediaStatus;
	}

	@Override
	public MediaQueue getMediaQueue()
	{
		return mMediaQueue;
	}

	@Override
	public Observable<MediaStatus> getMediaStatusObservable()
	{
		return mMediaStatusObservable;
	}

	@Override
	public Observable<MediaStatus> getCompletionObservable()
	{
		return mCompletionObservable;
	}

	/**
	 * Emits the shared live MediaStatus, so values a subscriber reads later reflect the state at
	 * read time.
	 */
	protected void onStateChanged()
	{
		//notify observers
		mMediaStatusObservable.onNext(getMediaStatus());
	}

	/**
	 * Step per volume key press on the 0.0 to 1.0 scale; twenty presses cross the full range.
	 */
	private static final double sVolumeIncrement = 0.05;
	private static final Logger sLogger = LoggerFactory.getLogger(CastMediaPlayer.class);

	/**
	 * Task error from play, stop, pause and seek when the client is not connected.
	 */
	public static class NotConnectedException extends Exception {}
}
