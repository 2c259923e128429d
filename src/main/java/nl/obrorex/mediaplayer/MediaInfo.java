/*
 * Read-only description of a playable item: content id, metadata, optional duration, stream type.
 */
package nl.obrorex.mediaplayer;

import android.support.annotation.Nullable;

public interface MediaInfo {

	enum StreamType {
		NONE,
		BUFFERED,
		LIVE,
		INVALID
	}


	String getContentId();

	MediaMetadata getMetadata();

	@Nullable
	Long getStreamDuration();

	StreamType getStreamType();

}
