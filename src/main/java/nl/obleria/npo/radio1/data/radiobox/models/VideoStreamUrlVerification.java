/*
 * Holds one boolean mapped from the url key and exposes it as isProtected.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VideoStreamUrlVerification
{
	@JsonProperty( "url" ) boolean mIsProtected;

	public boolean isProtected()
	{
		return mIsProtected;
	}
}
