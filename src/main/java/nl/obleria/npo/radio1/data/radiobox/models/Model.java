/*
 * Base class holding the id mapped from the id key; only subclasses can change it.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class Model
{
    @JsonProperty( "id" ) private int mId;

    public int getId()
    {
        return mId;
    }

    protected void setId( int pValue )
    {
        mId = pValue;
    }
}
