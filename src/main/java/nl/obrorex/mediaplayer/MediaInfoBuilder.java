/*
 * Collects a content id, stream type, duration and metadata entries, then produces a
 * LocalMediaInfo from them. The second constructor starts from an existing MediaInfo, so single
 * metadata entries can be changed on top of it.
 */
package nl.obrorex.mediaplayer;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import nl.obrorex.mediaplayer.mediainfo.MediaMetadataMap;
import nl.obrorex.mediaplayer.mediainfo.impl.LocalMediaInfo;

public class MediaInfoBuilder {

	private final String                mContentId;
	@Nullable
	private final MediaInfo.StreamType  mStreamType;
	@Nullable
	private final Long                  mStreamDuration;
	private final Map<String, Object>   mMetadata;


	/**
	 * Stream type and duration may be null; metadata starts empty.
	 */
	public MediaInfoBuilder(String contentId, @Nullable MediaInfo.StreamType streamType, @Nullable Long streamDuration) {
		mContentId = contentId;
		mStreamType = streamType;
		mStreamDuration = streamDuration;

		mMetadata = new HashMap<>();
	}

	public MediaInfoBuilder(MediaInfo mediaInfo) {
		mContentId = mediaInfo.getContentId();
		mStreamType = mediaInfo.getStreamType();
		mStreamDuration = mediaInfo.getStreamDuration();

		mMetadata = mediaInfo.getMetadata().toMap();
	}

	/**
	 * Chainable; setting an existing key replaces its earlier value.
	 */
	public MediaInfoBuilder setMetadata(String key, Object value) {
		mMetadata.put(key, value);
		return this;
	}

	/**
	 * Can be called repeatedly; each call wraps the current metadata map in a new
	 * MediaMetadataMap.
	 */
	public MediaInfo build() {
		return new LocalMediaInfo(mContentId, mStreamType, mStreamDuration, new MediaMetadataMap(mMetadata));
	}

}
