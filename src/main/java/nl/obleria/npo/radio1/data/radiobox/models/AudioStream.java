/*
 * Jackson-mapped audio stream entry, as listed in a Channel's audiostream array. It holds the URL,
 * codec, bitrate, channel count, sample rate, name, description, protocol and server type, plus a
 * mobile flag. Fields are filled from the annotated keys and only read back through getters.
 * Unknown keys are ignored.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
public class AudioStream extends Model
{
    @JsonProperty( "url" ) private String mUrl;
    /**
     * Kept as the raw integer from the JSON, not as a boolean, so callers do their own comparison.
     */
    @JsonProperty( "mobile" ) private int mMobile;
    @JsonProperty( "audiocodec" ) private String mAudioCodec;
    @JsonProperty( "bitrate" ) private int mBitrate;
    @JsonProperty( "channels" ) private int mChannels;
    @JsonProperty( "audiosamplerate" ) private int mAudioSampleRate;
    @JsonProperty( "name" ) private String mName;
    @JsonProperty( "description" ) private String mDescription;
    @JsonProperty( "protocol" ) private String mProtocol;
    @JsonProperty( "servertype" ) private String mServerType;

    public String getUrl()
    {
        return mUrl;
    }

    public String getAudioCodec()
    {
        return mAudioCodec;
    }

    public int getBitrate()
    {
        return mBitrate;
    }

    public int getChannels()
    {
        return mChannels;
    }

    public String getName()
    {
        return mName;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public int getMobile()
    {
        return mMobile;
    }

    public String getProtocol()
    {
        return mProtocol;
    }

    public String getServerType()
    {
        return mServerType;
    }

    public int getAudioSampleRate()
    {
        return mAudioSampleRate;
    }
}
