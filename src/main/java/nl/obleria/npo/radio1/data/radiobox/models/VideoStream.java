/*
 * Jackson-mapped video stream of a Channel holding a URL, audio and video codecs, a container, a
 * bitrate range, a name, a description, error text, a protocol and a protected flag. Values are
 * set only by mapping and read through getters.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
public class VideoStream extends Model
{
    @JsonProperty( "url" ) private String mUrl;

    @JsonProperty( "audiocodec" ) private String mAudioCodec;
    @JsonProperty( "videocodec" ) private String mVideoCodec;

    @JsonProperty( "container" ) private String mContainer;

    /**
     * Both bounds are boxed, so a missing bound stays null and callers must check before unboxing.
     */
    @JsonProperty( "minbitrate" ) private Integer mMinBitRate;
    @JsonProperty( "maxbitrate" ) private Integer mMaxBitRate;

    @JsonProperty( "name" ) private String mName;
    @JsonProperty( "description" ) private String mDescription;

    /**
     * Text from the stream entry's error key, passed through unchanged.
     */
    @JsonProperty( "error" ) private String mError;
    /**
     * A primitive, so a missing key reads as false.
     */
    @JsonProperty( "protected" ) private boolean mIsProtected;
    @JsonProperty( "protocol" ) private String mProtocol;

    public String getUrl()
    {
        return mUrl;
    }

    public String getAudioCodec()
    {
        return mAudioCodec;
    }

    public String getVideoCodec()
    {
        return mVideoCodec;
    }

    public String getContainer()
    {
        return mContainer;
    }

    public Integer getMinBitRate()
    {
        return mMinBitRate;
    }

    public Integer getMaxBitRate()
    {
        return mMaxBitRate;
    }

    public String getName()
    {
        return mName;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public String getError()
    {
        return mError;
    }

    public String getProtocol()
    {
        return mProtocol;
    }

    public boolean isProtected()
    {
        return mIsProtected;
    }
}
