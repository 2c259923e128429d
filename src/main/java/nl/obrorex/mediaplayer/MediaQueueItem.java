/*
 * Pairs a MediaInfo with an id taken from a static counter, so items created in one process get
 * ids 1, 2, 3 and so on. Two items are equal only when their id, autoplay flag and content id all
 * match.
 */
package nl.obrorex.mediaplayer;

import android.support.annotation.NonNull;

public class MediaQueueItem {
    private static long sLastItemId = 0;

    private final long mItemId;
    @NonNull
    private final MediaInfo mMediaInfo;

    public MediaQueueItem(@NonNull MediaInfo mediaInfo) {
        // The counter starts at 0 and is incremented before it is read, so the first item gets id
        // 1.
        sLastItemId++;
        mItemId = sLastItemId;

        mMediaInfo = mediaInfo;
    }

    public long getItemId() {
        return mItemId;
    }

    @NonNull
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public boolean getAutoPlay() {
        return true;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof MediaQueueItem)) return false;

        MediaQueueItem other = (MediaQueueItem)otherObject;

        if (other.getItemId() != getItemId()) return false;
        if (other.getAutoPlay() != getAutoPlay()) return false;
        if (!other.getMediaInfo().getContentId().equals(getMediaInfo().getContentId())) return false;

        return true;
    }
}
