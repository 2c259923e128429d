/*
 * Builds LocalMediaInfo objects for MP3 audio and for video out of a URL and a title, and converts
 * any MediaInfo into a Cast SDK MediaInfo. The builders fill a metadata map with the title, a
 * fixed default image and a content type, plus an audio codec for MP3. They then merge the
 * caller's extras, which can replace any of those defaults. The conversion maps the stream type
 * enum to Cast constants, copies only the title and image into Cast metadata, and reads the
 * content type from the "contenttype" key. The short overloads pass an empty extras map or no
 * override content id.
 */
package nl.obrorex.mediaplayer.mediainfo;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.android.gms.common.images.WebImage;

import java.util.Collections;
import java.util.Map;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaMetadata;
import nl.obrorex.mediaplayer.mediainfo.impl.LocalMediaInfo;
import nl.obrorex.mediaplayer.mediainfo.impl.MetadataKeys;

public class MediaInfoFactory {

    public static LocalMediaInfo createMp3Audio(String url, String title) {
        return createMp3Audio(url, title, Collections.<String, Object>emptyMap());
    }

    public static LocalMediaInfo createMp3Audio(String url, String title, Map<String, Object> additionalMetaData) {
        // setAll runs after the defaults, so an extra under the same key wins. For example,
        // passing "contenttype" mapped to "audio/aac" replaces "audio/mpeg".
        MediaMetadata mediaMetaData = new MediaMetadataMapBuilder()
                .setString(MetadataKeys.sTitle, title)
                .setString(MetadataKeys.sImage, sDefaultImage)
                .setString(MetadataKeys.sAudioCodec, "mp3")
                .setString(MetadataKeys.sContentType, "audio/mpeg")
                .setAll(additionalMetaData)
                .build();

        // No stream duration is known here, so it is null, and createGms later sends -1 for it.
        return new LocalMediaInfo(url, MediaInfo.StreamType.BUFFERED, null, mediaMetaData);
    }

    public static LocalMediaInfo createVideo(String url, String description) {
        return createVideo(url, description, MediaInfo.StreamType.BUFFERED, Collections.<String, Object>emptyMap());
    }

    /**
     * Extras are merged last, as in createMp3Audio, so they can replace the title, image or
     * content type. Unlike audio, no codec key is set.
     */
    public static LocalMediaInfo createVideo(String url,
                                             String description, MediaInfo.StreamType streamType,
                                             Map<? extends String, ?> extra
                                             ) {
        MediaMetadataMapBuilder builder = new MediaMetadataMapBuilder()
                .setString(MetadataKeys.sTitle, description)
                .setString(MetadataKeys.sImage, sDefaultImage)
                .setString(MetadataKeys.sContentType, "video/mpeg")
                ;

        builder.setAll(extra);
        final MediaMetadata mediaMetaData = builder.build();

        return new LocalMediaInfo(url, streamType, null, mediaMetaData);
    }

    public static com.google.android.gms.cast.MediaInfo createGms(MediaInfo mediaInfo) {
        return createGms(mediaInfo, null);
    }

    public static com.google.android.gms.cast.MediaInfo createGms(MediaInfo mediaInfo, @Nullable String overrideContentId) {
        int streamType;
        MediaInfo.StreamType enumStreamType = mediaInfo.getStreamType();
        // The stream type must not be null, because switching on a null enum throws
        // NullPointerException. Any constant other than NONE, BUFFERED or LIVE maps to
        // STREAM_TYPE_INVALID.
        switch(enumStreamType) {
            case NONE: streamType = com.google.android.gms.cast.MediaInfo.STREAM_TYPE_NONE; break;
            case BUFFERED: streamType = com.google.android.gms.cast.MediaInfo.STREAM_TYPE_BUFFERED; break;
            case LIVE: streamType = com.google.android.gms.cast.MediaInfo.STREAM_TYPE_LIVE; break;
            default: streamType = com.google.android.gms.cast.MediaInfo.STREAM_TYPE_INVALID; break;
        }

        com.google.android.gms.cast.MediaMetadata mediaMetadata = createGmsMediaMetadata(mediaInfo.getMetadata());

        String contentId;
        // Only null falls back to the stored content id, so even an empty override string is sent
        // as the id.
        if (overrideContentId != null) {
            contentId = overrideContentId;
        }
        else {
            contentId = mediaInfo.getContentId();
        }

        // A null duration becomes -1. Items built by this factory always carry a null duration.
        long streamDuration = mediaInfo.getStreamDuration() != null ? mediaInfo.getStreamDuration() : -1;

        // This is whatever getString returns for "contenttype". It is not checked, so an item
        // without that key sends whatever null handling the Cast builder applies.
        String contentType = mediaInfo.getMetadata().getString(MetadataKeys.sContentType);

        return new com.google.android.gms.cast.MediaInfo.Builder(contentId)
                .setStreamDuration(streamDuration)
                .setStreamType(streamType)
                .setMetadata(mediaMetadata)
                .setContentType(contentType)
                .build();
    }

    /**
     * Only the title and one image are carried over; codec and other keys are dropped. Type 0 is
     * the Cast generic media type.
     */
    private static com.google.android.gms.cast.MediaMetadata createGmsMediaMetadata(MediaMetadata mediaMetadata) {
        com.google.android.gms.cast.MediaMetadata mediaMetadataCast = new com.google.android.gms.cast.MediaMetadata(0);

        String title = mediaMetadata.getString(MetadataKeys.sTitle);
        if (title != null) {
            mediaMetadataCast.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, title);
        }

        String strImage = mediaMetadata.getString(MetadataKeys.sImage);
        if (strImage != null) {
            // The image string is parsed as a Uri and added as a single WebImage.
            Uri imageUri = Uri.parse(strImage);
            mediaMetadataCast.addImage(new WebImage(imageUri));
        }

        return mediaMetadataCast;
    }

    /**
     * Every item built here gets this image unless the extras supply an "image" key.
     */
    private static final String sDefaultImage = "http://media.example/data/images/default_chromecast.png";
}
