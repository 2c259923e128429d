/*
 * Read-only view of a player's state: its player state, current media and queue item, queue
 * contents and playback mode, volume, mute, position, rate, buffering and duration, plus an active
 * flag and any error.
 */
package nl.obrorex.mediaplayer;

import android.support.annotation.Nullable;

import java.util.List;

public interface MediaStatus {

    enum PlayerState {
        LOADING, READY, PLAYING, PAUSED, STOPPED, ERROR
    }

    PlayerState getPlayerState ();

    @Nullable
    MediaInfo getMediaInfo();

    @Nullable
    MediaQueueItem getQueueItem ();
    int getQueueItemCount ();
    List<MediaQueueItem> getQueueItems ();

    @Nullable
    MediaQueueItem getQueueItem (int index);

    @Nullable
    MediaQueueItem getQueueItemById (int itemId);

    MediaQueue.PlaybackMode getPlaybackMode();

    double getStreamVolume ();
    boolean isMute();
    /**
     * MediaPlayerService treats -1 here as no position to seek to when moving playback to another
     * player.
     */
    long getStreamPosition ();
    double getPlaybackRate ();
    int getBufferedPercentage ();
    long getStreamDuration ();

    boolean isActive ();
    @Nullable
    Exception getError ();
}
