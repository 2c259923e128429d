/*
 * Immutable holder for five integer layout values read from JSON: alignment, width, height, and
 * horizontal and vertical margins. Jackson builds it through the annotated constructor, which maps
 * each snake_case key onto a final field. Any other keys in the input are skipped.
 */
package nl.obleria.npo.radio1.data.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
public class VideoParameters
{
    @JsonProperty( "alignment" ) private final int mAlignment;

    @JsonProperty( "width" ) private final int mWidth;
    @JsonProperty( "height" ) private final int mHeight;

    @JsonProperty( "margin_x" ) private final int mMarginX;
    @JsonProperty( "margin_y" ) private final int mMarginY;

    /**
     * Jackson must use this creator because the fields are final. Under Jackson's default
     * settings, a key absent from the JSON leaves its int parameter at 0 instead of failing.
     */
    @JsonCreator
    public VideoParameters( @JsonProperty( "alignment" ) int pAlignment,
                            @JsonProperty( "width" ) int pWidth,
                            @JsonProperty( "height" ) int pHeight,
                            @JsonProperty( "margin_x" ) int pMarginX,
                            @JsonProperty( "margin_y" ) int pMarginY )
    {
        mAlignment = pAlignment;
        mWidth = pWidth;
        mHeight = pHeight;
        mMarginX = pMarginX;
        mMarginY = pMarginY;
    }

    public int getAlignment()
    {
        return mAlignment;
    }

    public int getMarginX()
    {
        return mMarginX;
    }

    public int getMarginY()
    {
        return mMarginY;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }
}
