/*
 * Builds LocalMediaInfo playback descriptions from plain URLs, broadcasts, audio fragments and
 * video fragments, and converts any MediaInfo into a Google Cast MediaInfo. Every factory marks
 * the stream as BUFFERED and fills a string-keyed metadata map. That map holds a title, a content
 * type, an image that falls back to a default, and for sourced items a NpoSourceTypes constant
 * with the source id. Only the title and image keys are later copied into the Cast metadata by
 * createGmsMediaMetadata.
 */
package nl.obleria.npo.radio1.services.npo.mediainfo;

import android.net.Uri;

import com.google.android.gms.common.images.WebImage;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaMetadata;
import nl.obrorex.mediaplayer.mediainfo.MediaMetadataMapBuilder;
import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obleria.npo.radio1.data.radiobox.models.AudioFragment;
import nl.obleria.npo.radio1.data.radiobox.models.Broadcast;
import nl.obleria.npo.radio1.data.radiobox.models.BroadcastStream;
import nl.obleria.npo.radio1.data.radiobox.models.VideoFragment;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaInfo;

public class MediaInfoFactory
{
    /**
     * Fallback image for items that carry no image of their own.
     */
    private final static String sDefaultImage = "http://radio-app.example/data/images/logo_chromecast.png";

    /**
     * Passes a null duration, so createGms sets no stream duration for this item.
     */
    public static LocalMediaInfo createMp3Audio(String url, String name)
    {
        MediaMetadata metadata = new MediaMetadataMapBuilder()
                .setString("title", name)
                .setString("image", sDefaultImage)
                .setString("audio.codec", "mp3")
                .setString("contenttype", "audio/mpeg")
                .build();

        return new LocalMediaInfo(url, MediaInfo.StreamType.BUFFERED, null, metadata);
    }

    public static LocalMediaInfo createMp3Audio(String url, String name, long duration)
    {
        MediaMetadata metadata = new MediaMetadataMapBuilder()
                .setString("title", name)
                .setString("image", sDefaultImage)
                .setString("audio.codec", "mp3")
                .setString("contenttype", "audio/mpeg")
                .build();

        return new LocalMediaInfo(url, MediaInfo.StreamType.BUFFERED, duration, metadata);
    }

    /**
     * The image comes from the broadcast when it has one, otherwise the default is used. The
     * content URL is taken from the first broadcast stream, so a broadcast with no streams makes
     * get(0) throw.
     */
    public static LocalMediaInfo create(Broadcast broadcast)
    {
        final String imageUrl = broadcast.getImage() != null ? broadcast.getImage().getUrl() : sDefaultImage;

        MediaMetadata metadata = new MediaMetadataMapBuilder()
                .setString("title", broadcast.getName())
                .setString("audio.codec", "mp3")
                .setString("contenttype", "audio/mpeg")
                .setString("image", imageUrl)
                .setString("npo.source.type", NpoSourceTypes.sRadioboxBroadcast)
                .setLong("npo.source.id", broadcast.getId())
                .setString("npo.prid", broadcast.getPrid())
                .build();

        String content_id = ((BroadcastStream) broadcast.getBroadcastStreams().get(0)).getUrl();

        return new LocalMediaInfo(content_id, MediaInfo.StreamType.BUFFERED, broadcast.getDuration(), metadata);
    }

    /**
     * Uses the fragment description as the title and sets no prid, unlike broadcasts and video
     * fragments.
     */
    public static LocalMediaInfo create(AudioFragment fragment)
    {
        MediaMetadata metadata = new MediaMetadataMapBuilder()
                .setString("title", fragment.getDescription())
                .setString("audio.codec", "mp3")
                .setString("contenttype", "audio/mpeg")
                .setString("image", sDefaultImage)
                .setString("npo.source.type", NpoSourceTypes.sRadioboxAudioFragment)
                .setLong("npo.source.id", fragment.getId())
                .build();

        return new LocalMediaInfo(fragment.getUrl(), MediaInfo.StreamType.BUFFERED, fragment.getDuration(), metadata);
    }

    /**
     * Gives the same metadata as createMp3Audio with a duration; the only difference is the key
     * order.
     */
    public static LocalMediaInfo create(String url, String title, long duration)
    {
        MediaMetadata metadata = new MediaMetadataMapBuilder()
                .setString("title", title)
                .setString("audio.codec", "mp3")
                .setString("contenttype", "audio/mpeg")
                .setString("image", sDefaultImage)
                .build();

        return new LocalMediaInfo(url, MediaInfo.StreamType.BUFFERED, duration, metadata);

    }

    /**
     * Video items get a video content type and no audio codec key.
     */
    public static LocalMediaInfo create(VideoFragment fragment)
    {
        MediaMetadata metadata = new MediaMetadataMapBuilder()
                .setString("title", fragment.getName())
                .setString("contenttype", "video/mpeg")
                .setString("image", sDefaultImage)
                .setString("npo.source.type", NpoSourceTypes.sRadioboxVideoFragment)
                .setLong("npo.source.id", fragment.getId())
                .setString("npo.prid", fragment.getPrid())
                .build();

        return new LocalMediaInfo(fragment.getUrl(), MediaInfo.StreamType.BUFFERED, fragment.getDuration(), metadata);
    }

    /**
     * Takes the name first, unlike createMp3Audio(url, name). It sets the duration to 0 and tags
     * the video fragment source type without any source id.
     */
    public static LocalMediaInfo create(String name, String url)
    {
        MediaMetadata metadata = new MediaMetadataMapBuilder()
                .setString("title", name)
                .setString("contenttype", "video/mpeg")
                .setString("image", sDefaultImage)
                .setString("npo.source.type", NpoSourceTypes.sRadioboxVideoFragment)
                .build();

        return new LocalMediaInfo(url, MediaInfo.StreamType.BUFFERED, (long) 0, metadata);
    }

    /**
     * Casts the item's own content URL.
     */
    public static com.google.android.gms.cast.MediaInfo createGms(MediaInfo mediaInfo)
    {
        return createGms(mediaInfo, null);
    }

    public static com.google.android.gms.cast.MediaInfo createGms(MediaInfo mediaInfo, @Nullable String contentIdOverride)
    {
        int stream_type;
        // Any stream type other than the three mapped ones becomes STREAM_TYPE_INVALID.
        switch (mediaInfo.getStreamType())
        {
            case NONE:
                stream_type = com.google.android.gms.cast.MediaInfo.STREAM_TYPE_NONE;
                break;
            case BUFFERED:
                stream_type = com.google.android.gms.cast.MediaInfo.STREAM_TYPE_BUFFERED;
                break;
            case LIVE:
                stream_type = com.google.android.gms.cast.MediaInfo.STREAM_TYPE_LIVE;
                break;

            default:
                stream_type = com.google.android.gms.cast.MediaInfo.STREAM_TYPE_INVALID;
        }

        com.google.android.gms.cast.MediaMetadata mediaMetadata = createGmsMediaMetadata(mediaInfo.getMetadata());

        // An override lets the caller send a different URL to the receiver while keeping the rest
        // of the item's data.
        String contentId = contentIdOverride != null ? contentIdOverride : mediaInfo.getContentId();

        com.google.android.gms.cast.MediaInfo.Builder builder = new com.google.android.gms.cast.MediaInfo.Builder(contentId);

        // The duration is set only when known, so items made by createMp3Audio(url, name) reach
        // Cast with no duration.
        if (mediaInfo.getStreamDuration() != null)
        {
            builder.setStreamDuration(mediaInfo.getStreamDuration());
        }

        return builder
                .setStreamType(stream_type)
                .setMetadata(mediaMetadata)
                .build();
    }

    /**
     * Copies only the title and one image into generic Cast metadata; codec, content type and
     * source keys are dropped, and missing values are left out rather than set to null.
     */
    private static com.google.android.gms.cast.MediaMetadata createGmsMediaMetadata(MediaMetadata mediaMetadata)
    {
        com.google.android.gms.cast.MediaMetadata result = new com.google.android.gms.cast.MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_GENERIC);

        String title = mediaMetadata.getString("title");

        if (title != null)
        {
            result.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, title);
        }

        String image = mediaMetadata.getString("image");

        if (image != null)
        {
            Uri image_uri = Uri.parse(image);
            result.addImage(new WebImage(image_uri));
        }

        return result;
    }

}
