/*
 * MediaInfo implementation holding a content id, a stream type, an optional duration and metadata,
 * all set once in a constructor. Each constructor wraps the metadata in a new MediaMetadataMap
 * around the source's toMap(). When the source is a MediaMetadataMap, the new object therefore
 * shares its underlying map.
 */
package nl.obrorex.mediaplayer.mediainfo.impl;

import android.support.annotation.Nullable;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaMetadata;
import nl.obrorex.mediaplayer.mediainfo.MediaMetadataMap;

public class LocalMediaInfo implements MediaInfo {
    
    private final String mContentId;
    private final StreamType mStreamType;
    /**
     * Null means the duration is unknown; MediaInfoFactory.createGms turns that into -1.
     */
    private final Long mStreamDuration;
    private final MediaMetadata mMetadata;

    public LocalMediaInfo(String contentId, StreamType streamType, @Nullable Long streamDuration) {
        this.mContentId = contentId;
        this.mStreamDuration = streamDuration;
        this.mStreamType = streamType;
        // Starts with an empty HashMap-backed metadata.
        this.mMetadata = new MediaMetadataMap();
    }

    /**
     * Converts any MediaInfo implementation into a LocalMediaInfo with the same values.
     */
    public LocalMediaInfo(MediaInfo mediaInfo) {
        mContentId = mediaInfo.getContentId();
        mStreamType = mediaInfo.getStreamType();
        mStreamDuration = mediaInfo.getStreamDuration();
        mMetadata = new MediaMetadataMap(mediaInfo.getMetadata().toMap());
    }

    public LocalMediaInfo(String contentId, StreamType streamType, @Nullable Long streamDuration, MediaMetadata metaData) {
        this.mContentId = contentId;
        this.mStreamType = streamType;
        this.mStreamDuration = streamDuration;
        this.mMetadata = new MediaMetadataMap(metaData.toMap());
    }

    public String getContentId() {
        return mContentId;
    }

    @Nullable public StreamType getStreamType() {
        return mStreamType;
    }

    @Nullable public Long getStreamDuration() {
        return mStreamDuration;
    }

    public MediaMetadata getMetadata() {
        return mMetadata;
    }

    @Override
    public String toString() {
        return String.format("[LocalMediaInfo %s]", getContentId() != null ? getContentId() : "null");
    }
}
