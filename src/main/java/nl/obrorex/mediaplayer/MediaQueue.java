/*
 * Declares the queue operations a player exposes as Bolts tasks: loading items in a playback mode,
 * appending and removing items, jumping, moving to the next or previous item, and changing the
 * repeat mode, plus an optional listener for updates.
 */
package nl.obrorex.mediaplayer;

import android.support.annotation.Nullable;

import bolts.Task;

public interface MediaQueue {

    enum PlaybackMode {
        NORMAL, REPEAT_ALL
    }

    interface UpdateListener {
        void onQueueUpdated ();
    }

    void setUpdateListener (@Nullable UpdateListener updateListener);

    Task<Void> load(MediaQueueItem[] items, PlaybackMode playbackMode);
    Task<Void> appendItem (MediaQueueItem item);
    Task<Void> removeItem (long itemId);
    Task<Void> removeAllItems ();
    Task<MediaQueueItem> jumpToItem (long itemId);
    Task<MediaQueueItem> next ();
    Task<MediaQueueItem> previous();
    Task<Void> setRepeatMode (PlaybackMode repeatMode);
}
