/*
 * Holds string values for the npo.source.type metadata key; NpoStreamUtils compares
 * sRadioboxVideoStream against it when checking for protected streams.
 */
package nl.obrorex.mediaplayer.npo;

public class NpoSourceTypes
{
	// Audio stream
	public static final String sRadioboxAudioStream = "radiobox2.audiostream";

	// Video stream
	public static final String sRadioboxVideoStream = "radiobox2.videostream";

	// Broadcast
	public static final String sRadioboxBroadcast = "radiobox2.broadcast";

	// Audio fragment
	public static final String sRadioboxAudioFragment = "radiobox2.audiofragment";

	// Video fragment
	public static final String sRadioboxVideoFragment = "radiobox2.videofragment";
}
