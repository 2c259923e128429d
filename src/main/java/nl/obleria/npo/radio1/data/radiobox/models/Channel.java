/*
 * Jackson-mapped channel holding a name, type, description, website, web player, parent id, and
 * sms and published flags. It also holds lists of audio and video streams plus a nested
 * Broadcaster and Image. Besides being mapped, a channel can be cloned under another id with copy,
 * and its name and website can be adjusted through setters. isPublished turns the integer flag
 * into a boolean.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties( ignoreUnknown = true )
public class Channel extends Model
{
    @JsonProperty( "name" ) private String mName;
    @JsonProperty( "type" ) private String mType;
    @JsonProperty( "sitestat" ) private String mSitestat;
    @JsonProperty( "description" ) private String mDescription;
    @JsonProperty( "website" ) private String mWebsite;
    @JsonProperty( "webplayer" ) private String mWebPlayer;
    /**
     * Boxed so that a missing parent stays null rather than becoming 0.
     */
    @JsonProperty( "parent_id" ) private Integer mParentId;
    @JsonProperty( "sms" ) private int mSms;
    @JsonProperty( "published" ) private int mPublished;

    @JsonProperty( "audiostream" ) private List<AudioStream> mAudioStreams;
    @JsonProperty( "videostream" ) private List<VideoStream> mVideoStreams;

    @JsonProperty( "broadcaster" ) private Broadcaster mBroadcaster;
    @JsonProperty( "image" ) private Image mImage;

    /**
     * Builds a new Channel with the given id and the same field values. The lists, Broadcaster and
     * Image are shared by reference, so changes made to them through one channel show in the
     * other. setName or setWebsite on the copy change only the copy.
     */
    public Channel copy( int pIdentifier )
    {
        Channel channel = new Channel();

        // The id lives in Model and can only be set through its protected setter.
        channel.setId( pIdentifier );
        channel.mName = mName;
        channel.mType = mType;
        channel.mSitestat = mSitestat;
        channel.mDescription = mDescription;
        channel.mWebsite = mWebsite;
        channel.mWebPlayer = mWebPlayer;
        channel.mParentId = mParentId;
        channel.mSms = mSms;
        channel.mPublished = mPublished;
        channel.mAudioStreams = mAudioStreams;
        channel.mVideoStreams = mVideoStreams;
        channel.mBroadcaster = mBroadcaster;
        channel.mImage = mImage;

        return channel;
    }

    public String getName()
    {
        return mName;
    }

    public void setName( String pValue )
    {
        mName = pValue;
    }

    public String getSitestat()
    {
        return mSitestat;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public String getWebsite()
    {
        return mWebsite;
    }

    public void setWebsite( String pValue )
    {
        mWebsite = pValue;
    }

    public String getWebPlayer()
    {
        return mWebPlayer;
    }

    public String getType()
    {
        return mType;
    }

    public Integer getParentId()
    {
        return mParentId;
    }

    public int getSms()
    {
        return mSms;
    }

    /**
     * JsonIgnore keeps Jackson from using this boolean getter as the accessor for the published
     * property, so the int field stays the mapped one.
     */
    @JsonIgnore
    public boolean isPublished()
    {
        // Any nonzero value counts as published: 1 or 2 give true, and 0 gives false.
        return ( mPublished != 0 );
    }

    public List<AudioStream> getAudioStreams()
    {
        return mAudioStreams;
    }

    public List<VideoStream> getVideoStreams()
    {
        return mVideoStreams;
    }

    public Broadcaster getBroadcaster()
    {
        return mBroadcaster;
    }

    public Image getImage()
    {
        return mImage;
    }
}
