/*
 * Jackson-mapped audio fragment holding URLs, a description, a request count, an availability flag
 * and a programme ID, with start and stop kept as raw strings. The date getters parse those
 * strings through DateUtils on every call. getDuration combines both parses into a length in
 * milliseconds.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obleria.npo.radio1.data.radiobox.utils.DateUtils;

@JsonIgnoreProperties( ignoreUnknown = true )
public class AudioFragment extends Model
{
    @JsonProperty( "sitestaturl" ) private String mSitestatUrl;
    /**
     * The secure-URL key is the one that fills the plain getUrl getter.
     */
    @JsonProperty( "url_ssl" ) private String mUrl;
    @JsonProperty( "description" ) private String mDescription;

    /**
     * Stored unparsed, so the conversion cost is paid each time a date getter runs.
     */
    @JsonProperty( "startdatetime" ) private String mStartDateTime;
    @JsonProperty( "stopdatetime" ) private String mStopDateTime;

    @JsonProperty( "request_count" ) private long mRequestCount;
    @JsonProperty( "available" ) private int mAvailable;
    @JsonProperty( "PRID" ) private String mPrid;

    public String getUrl()
    {
        return mUrl;
    }

    public String getSitestatUrl()
    {
        return mSitestatUrl;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public Date getStartDate()
    {
        return DateUtils.getResultDate( mStartDateTime );
    }

    public Date getStopDate()
    {
        return DateUtils.getResultDate( mStopDateTime );
    }

    public long getRequestCount()
    {
        return mRequestCount;
    }

    public int getAvailable()
    {
        return mAvailable;
    }

    public String getPrid()
    {
        return mPrid;
    }

    @Nullable
    public Long getDuration()
    {
        Date start = getStartDate();
        Date stop = getStopDate();

        // Gives milliseconds from start to stop, or null if either date is null. For example,
        // 10:00:00 to 10:03:30 gives 210000. A stop earlier than the start gives a negative value.
        return ( start != null && stop != null ) ? ( stop.getTime() - start.getTime() ) : null;
    }
}
