/*
 * Jackson-mapped video fragment holding a name, URL, item number, request count, programme ID and
 * an Image, with start and stop kept as raw strings. The date getters parse those strings through
 * DateUtils on every call. getDuration subtracts one date from the other.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obleria.npo.radio1.data.radiobox.utils.DateUtils;

@JsonIgnoreProperties( ignoreUnknown = true )
public class VideoFragment extends Model
{
    /**
     * A numeric reference, not a nested Item object.
     */
    @JsonProperty( "item" ) private int mItemId;
    @JsonProperty( "name" ) private String mName;
    @JsonProperty( "url" ) private String mUrl;
    @JsonProperty( "startdatetime" ) private String mStartDateTime;
    @JsonProperty( "stopdatetime" ) private String mStopDateTime;

    @JsonProperty( "request_count" ) private long mRequestCount;
    @JsonProperty( "PRID" ) private String mPrid;

    @JsonProperty( "image" ) private Image mImage;

    public String getName()
    {
        return mName;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public int getItemId() { return mItemId; }

    public Image getImage()
    {
        return mImage;
    }

    public Date getStartDate()
    {
        return DateUtils.getResultDate( mStartDateTime );
    }

    public Date getStopDate()
    {
        return DateUtils.getResultDate( mStopDateTime );
    }

    public long getRequestCount() {
        return mRequestCount;
    }

    public String getPrid()
    {
        return mPrid;
    }

    @Nullable
    public Long getDuration() {
        Date start = getStartDate();
        Date stop = getStopDate();

        // For example, a start of 12:00:00 and a stop of 12:00:45 give 45000. The result is null
        // if either parse yields null.
        return ( start != null && stop != null ) ? ( stop.getTime() - start.getTime() ) : null;
    }
}
