/*
 * Jackson-mapped broadcast holding a name, a description, start and stop times, recording fields,
 * a programme number, and embed and YouTube identifiers. It also holds a nested Broadcaster, an
 * Image, a list of Items and a list of BroadcastStreams. Start and stop arrive as strings and are
 * parsed through DateUtils each time a date getter is called, and getDuration builds on those two
 * getters. Nested objects and lists are exactly what Jackson produced, so an absent key leaves its
 * field null.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obleria.npo.radio1.data.radiobox.utils.DateUtils;

@JsonIgnoreProperties( ignoreUnknown = true )
public class Broadcast extends Model
{
    @JsonProperty( "name" ) private String mName;
    @JsonProperty( "startdatetime" ) private String mStartDateTime;
    @JsonProperty( "stopdatetime" ) private String mStopDateTime;
    @JsonProperty( "description" ) private String mDescription;
    @JsonProperty( "youtube_id" ) private String mYoutubeId;
    /**
     * recorded is mapped as an int while record is a string; both are passed through unchanged.
     */
    @JsonProperty( "recorded" ) private int mRecorded;
    @JsonProperty( "record" ) private String mRecord;
    @JsonProperty( "ugid" ) private String mUgid;
    /**
     * The programme comes as a plain number, not a nested object.
     */
    @JsonProperty( "programme" ) private int mProgramme;
    @JsonProperty( "video_embed" ) private String mVideoEmbed;
    @JsonProperty( "PRID" ) private String mPrid;

    @JsonProperty( "broadcaster" ) private Broadcaster mBroadcaster;
    @JsonProperty( "image" ) private Image mImage;
    @JsonProperty( "item" ) private List<Item> mItem;
    /**
     * This list is null, not empty, when the key is absent, so callers iterating
     * getBroadcastStreams must check for null first.
     */
    @JsonProperty( "broadcaststream" ) private List<BroadcastStream> mBroadcastStreams;

    public String getName()
    {
        return mName;
    }

    public Date getStartDateTime()
    {
        return DateUtils.getResultDate( mStartDateTime );
    }

    public Date getStopDateTime()
    {
        return DateUtils.getResultDate( mStopDateTime );
    }

    public String getDescription()
    {
        return mDescription;
    }

    public int getRecorded()
    {
        return mRecorded;
    }

    public String getYoutubeId()
    {
        return mYoutubeId;
    }

    public String getRecord()
    {
        return mRecord;
    }

    public Image getImage()
    {
        return mImage;
    }

    public String getUgid()
    {
        return mUgid;
    }

    public String getVideoEmbed()
    {
        return mVideoEmbed;
    }

    public int getProgramme()
    {
        return mProgramme;
    }

    public Broadcaster getBroadcaster()
    {
        return mBroadcaster;
    }

    public List<BroadcastStream> getBroadcastStreams()
    {
        // Returns the mapped list itself, so changes a caller makes are seen by this object.
        return mBroadcastStreams;
    }

    public String getPrid()
    {
        return mPrid;
    }

    @Nullable
    public Long getDuration()
    {
        Date start = getStartDateTime();
        Date stop = getStopDateTime();

        // Uses the same subtraction as the fragment classes. For example, 20:00 to 22:00 gives
        // 7200000 ms, and the result is null when either date is null.
        return ( start != null && stop != null ) ? ( stop.getTime() - start.getTime() ) : null;
    }
}
