/*
 * Jackson-mapped broadcaster with a name, a website, a sitestat string and a nested References
 * object of link strings. The no-argument constructor serves Jackson. The one-argument constructor
 * lets code build an instance that carries only a name, leaving every other field null.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
public class Broadcaster extends Model
{
    @JsonProperty( "name" ) private String mName;
    @JsonProperty( "website" ) private String mWebsite;
    @JsonProperty( "sitestat" ) private String mSitestat;
    @JsonProperty( "_references" ) private References mReferences;

    public Broadcaster(){}

    public Broadcaster( String pName )
    {
        mName = pName;
    }

    public String getName()
    {
        return mName;
    }
    
    public String getWebsite()
    {
        return mWebsite;
    }

    public String getSitestat()
    {
        return mSitestat;
    }

    public References getReferences()
    {
        return mReferences;
    }

    @JsonIgnoreProperties( ignoreUnknown = true )
    public static class References
    {
        /**
         * The key must stay exactly as written to match the incoming JSON. getBroadcast exposes
         * this field under a different spelling.
         */
        @JsonProperty( "broacast" ) private String mBroacast;
        @JsonProperty( "programme" ) private String mProgramme;
        @JsonProperty( "presenter" ) private String mPresenter;

        public String getBroadcast()
        {
            return mBroacast;
        }

        public String getProgramme()
        {
            return mProgramme;
        }

        public String getPresenter()
        {
            return mPresenter;
        }
    }
}
