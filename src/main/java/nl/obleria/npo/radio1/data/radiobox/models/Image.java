/*
 * Jackson-mapped image reference with name, filename, hash, source and URL strings, nested inside
 * Broadcast, Channel, Item and VideoFragment. Its id comes from Model. Every field is set only by
 * mapping, read through getters, and stays null when its key is missing.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
public class Image extends Model
{
    @JsonProperty( "name" ) private String mName;
    @JsonProperty( "filename" ) private String mFilename;
    @JsonProperty( "hash" ) private String mHash;
    @JsonProperty( "source" ) private String mSource;
    @JsonProperty( "url" ) private String mUrl;

    public String getName()
    {
        return mName;
    }

    public String getFilename()
    {
        return mFilename;
    }

    public String getHash()
    {
        return mHash;
    }

    public String getSource()
    {
        return mSource;
    }

    public String getUrl()
    {
        return mUrl;
    }
}
