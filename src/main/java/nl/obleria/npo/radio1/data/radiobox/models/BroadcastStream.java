/*
 * Jackson-mapped stream entry of a Broadcast, holding a type, a codec, the secure URL and a
 * request count. Values are set only by mapping and exposed through getters.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
public class BroadcastStream extends Model
{
    @JsonProperty( "type" ) private String mType;
    @JsonProperty( "url_ssl" ) private String mUrl;
    @JsonProperty( "codec" ) private String mCodec;
    /**
     * Boxed Long, unlike the primitive counts in the fragment classes. An absent or null key
     * therefore stays null, and callers must check before unboxing.
     */
    @JsonProperty( "request_count" ) private Long mRequestCount;

    public String getType()
    {
        return mType;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public String getCodec()
    {
        return mCodec;
    }

    public Long getRequestCount()
    {
        return mRequestCount;
    }
}
