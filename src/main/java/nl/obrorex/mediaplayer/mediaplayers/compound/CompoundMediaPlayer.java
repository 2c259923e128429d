/*
 * Presents one MediaPlayer that forwards playback, status, queue and load calls to the player the
 * service currently offers, chosen anew on each call. Cast wins over ExoPlayer; with neither, a
 * shared DummyMediaPlayer answers with failed tasks and fixed status, so callers never get a null
 * player. Two calls in a row may reach different players if the service changes between them.
 */
package nl.obrorex.mediaplayer.mediaplayers.compound;

import bolts.Task;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaQueue;
import nl.obrorex.mediaplayer.MediaStatus;

import rx.Observable;

public class CompoundMediaPlayer implements MediaPlayer
{
	private final MediaPlayerService mMediaPlayerService;
	private final MediaPlayer mDummyMediaPlayer = new DummyMediaPlayer();

	public CompoundMediaPlayer(MediaPlayerService mediaPlayerService)
	{
		mMediaPlayerService = mediaPlayerService;
	}

	@Override
	public Task<MediaPlayer> play()
	{
		return getActiveMediaPlayer().play();
	}

	@Override
	public Task<MediaPlayer> stop()
	{
		return getActiveMediaPlayer().stop();
	}

	@Override
	public Task<MediaPlayer> pause()
	{
		return getActiveMediaPlayer().pause();
	}

	@Override
	public Task<MediaPlayer> seek(long position)
	{
		return getActiveMediaPlayer().seek(position);
	}

	@Override
	public Observable<MediaStatus> getMediaStatusObservable()
	{
		// Completes at once without items and does not follow the active player's status stream.
		return Observable.empty();
	}

	@Override
	public Observable<MediaStatus> getCompletionObservable()
	{
		return Observable.empty();
	}

	@Override
	public MediaStatus getMediaStatus()
	{
		return getActiveMediaPlayer().getMediaStatus();
	}

	@Override
	public MediaQueue getMediaQueue()
	{
		return getActiveMediaPlayer().getMediaQueue();
	}

	@Override
	public Task<MediaPlayer> load(MediaInfo mediaInfo)
	{
		return getActiveMediaPlayer().load(mediaInfo);
	}

	public MediaPlayer getActiveMediaPlayer()
	{
		// Checked first, so a non-null cast player is returned even when an ExoPlayer also exists.
		MediaPlayer media_player = mMediaPlayerService.getMediaPlayer(MediaPlayerService.MediaPlayerType.CAST);
		if (media_player == null)
		{
			MediaPlayer exo_player = mMediaPlayerService.getMediaPlayer(MediaPlayerService.MediaPlayerType.EXO_PLAYER);
			if (exo_player != null)
			{
				media_player = exo_player;
			}
			else
			{
				media_player = mDummyMediaPlayer;
			}
		}

		return media_player;
	}
}
