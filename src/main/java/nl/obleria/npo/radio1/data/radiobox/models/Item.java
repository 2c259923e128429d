/*
 * Jackson-mapped item inside a Broadcast, holding a name, description, extra information and an
 * Image, plus lists of VideoFragment and AudioFragment. Start and stop are kept as strings and
 * parsed by DateUtils on each getter call. This class offers no duration getter, so callers
 * subtract the two dates themselves.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import nl.obleria.npo.radio1.data.radiobox.utils.DateUtils;

@JsonIgnoreProperties( ignoreUnknown = true )
public class Item extends Model
{
    @JsonProperty( "name" ) private String mName;
    @JsonProperty( "description" ) private String mDescription;
    @JsonProperty( "startdatetime" ) private String mStartDateTime;
    @JsonProperty( "stopdatetime" ) private String mStopDateTime;
    @JsonProperty( "extra_information" ) private String mExtraInformation;

    @JsonProperty( "image" ) private Image mImage;
    /**
     * Both fragment lists are null when their key is absent, and the getters return the mapped
     * lists themselves.
     */
    @JsonProperty( "videofragment" ) private List<VideoFragment> mVideoFragments;
    @JsonProperty( "audiofragment" ) private List<AudioFragment> mAudioFragments;

    public String getName()
    {
        return mName;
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

    public String getExtraInformation()
    {
        return mExtraInformation;
    }

    public Image getImage()
    {
        return mImage;
    }

    public List<VideoFragment> getVideoFragments()
    {
        return mVideoFragments;
    }

    public List<AudioFragment> getAudioFragments()
    {
        return mAudioFragments;
    }
}
