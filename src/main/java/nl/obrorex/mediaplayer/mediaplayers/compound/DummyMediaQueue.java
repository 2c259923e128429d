/*
 * Queue that refuses every operation: each mutating or navigating call returns a Task already
 * failed with the same message, and update listeners are dropped.
 */
package nl.obrorex.mediaplayer.mediaplayers.compound;

import android.support.annotation.Nullable;

import bolts.Task;

import nl.obrorex.mediaplayer.MediaQueue;
import nl.obrorex.mediaplayer.MediaQueueItem;

public class DummyMediaQueue implements MediaQueue
{
	@Override
	public void setUpdateListener(@Nullable UpdateListener updateListener)
	{
	}

	/**
	 * Generic in T so one failed-task helper serves both the Task<Void> and Task<MediaQueueItem>
	 * return types.
	 */
	private <T> Task<T> dummyResult()
	{
		return Task.forError(new Exception("DummyMediaQueue"));
	}

	@Override
	public Task<Void> load(MediaQueueItem[] mediaQueueItems, PlaybackMode playbackMode)
	{
		return dummyResult();
	}

	@Override
	public Task<Void> appendItem(MediaQueueItem mediaQueueItem)
	{
		return dummyResult();
	}

	@Override
	public Task<Void> removeItem(long itemId)
	{
		return dummyResult();
	}

	@Override
	public Task<Void> removeAllItems()
	{
		return dummyResult();
	}

	@Override
	public Task<MediaQueueItem> previous()
	{
		return dummyResult();
	}

	@Override
	public Task<MediaQueueItem> next()
	{
		return dummyResult();
	}

	@Override
	public Task<Void> setRepeatMode(PlaybackMode repeatMode)
	{
		return dummyResult();
	}

	@Override
	public Task<MediaQueueItem> jumpToItem(long itemId)
	{
		return dummyResult();
	}
}
