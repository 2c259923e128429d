/*
 * Fixed status describing a player with nothing loaded: no media, an empty queue, zero rate and
 * volume, muted, inactive and in the ERROR state. The values never change, so one instance can be
 * shared.
 */
package nl.obrorex.mediaplayer.mediaplayers.compound;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaQueue;
import nl.obrorex.mediaplayer.MediaQueueItem;
import nl.obrorex.mediaplayer.MediaStatus;

public class DummyMediaStatus implements MediaStatus
{
	@Override
	public double getPlaybackRate()
	{
		return 0.0;
	}

	@Override
	@Nullable
	public MediaInfo getMediaInfo()
	{
		return null;
	}

	@Override
	public long getStreamPosition()
	{
		// -1 marks an unknown position, and getStreamDuration and getBufferedPercentage use the
		// same value, so callers must check for negatives before computing progress.
		return -1;
	}

	@Override
	public long getStreamDuration()
	{
		return -1;
	}

	@Override
	public double getStreamVolume()
	{
		return 0.0;
	}

	@Override
	public boolean isMute()
	{
		return true;
	}

	@Override
	public int getBufferedPercentage()
	{
		return -1;
	}

	@Override
	@Nullable
	public MediaQueueItem getQueueItem()
	{
		return null;
	}

	@Override
	public MediaQueue.PlaybackMode getPlaybackMode()
	{
		return MediaQueue.PlaybackMode.NORMAL;
	}

	@Override
	public List<MediaQueueItem> getQueueItems()
	{
		return Collections.emptyList();
	}

	@Override
	public int getQueueItemCount()
	{
		return 0;
	}

	@Override
	@Nullable
	public MediaQueueItem getQueueItemById(int itemId)
	{
		return null;
	}

	@Override
	@Nullable
	public MediaQueueItem getQueueItem(int index)
	{
		return null;
	}

	@Override
	@Nullable
	public Exception getError()
	{
		// Never returns null here; each call builds a new Exception, so two results are never the
		// same object.
		return new Exception("DummyMediaStatus");
	}

	@Override
	public boolean isActive()
	{
		return false;
	}

	@Override
	public PlayerState getPlayerState()
	{
		return PlayerState.ERROR;
	}
}
