/*
 * Stands in when no real player is available. Every command and load returns an already-failed
 * Task, and both streams complete empty. The getters return a fixed DummyMediaStatus and
 * DummyMediaQueue, so callers can chain on results without null checks.
 */
package nl.obrorex.mediaplayer.mediaplayers.compound;

import bolts.Task;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaQueue;
import nl.obrorex.mediaplayer.MediaStatus;

import rx.Observable;

public class DummyMediaPlayer implements MediaPlayer
{
	/**
	 * Built once per instance, so repeated getMediaQueue calls return the same object.
	 */
	private final MediaQueue mMediaQueue = new DummyMediaQueue();
	private final MediaStatus mMediaStatus = new DummyMediaStatus();

	@Override
	public Task<MediaPlayer> play()
	{
		return Task.forError(new Exception("not implemented"));
	}

	@Override
	public Task<MediaPlayer> stop()
	{
		return Task.forError(new Exception("not implemented"));
	}

	@Override
	public Task<MediaPlayer> pause()
	{
		return Task.forError(new Exception("not implemented"));
	}

	@Override
	public Task<MediaPlayer> seek(long position)
	{
		return Task.forError(new Exception("not implemented"));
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
	public Task<MediaPlayer> load(MediaInfo mediaInfo)
	{
		// Uses a different message from the other commands, so a failed load can be told apart
		// from a failed command by its message.
		return Task.forError(new Exception("cannot use DummyMediaPlayer"));
	}

	@Override
	public Observable<MediaStatus> getMediaStatusObservable()
	{
		return Observable.empty();
	}

	@Override
	public Observable<MediaStatus> getCompletionObservable()
	{
		return Observable.empty();
	}
}
