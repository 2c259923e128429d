/*
 * String identifiers put under the "npo.source.type" metadata key to mark which kind of source a
 * media item was built from.
 */
package nl.obleria.npo.radio1.services.npo.mediainfo;

public class NpoSourceTypes
{
    public final static String sRadioboxAudioStream = "radiobox2.audiostream";
    public final static String sRadioboxBroadcast = "radiobox2.broadcast";
    public final static String sRadioboxAudioFragment = "radiobox2.audiofragment";
    public final static String sRadioboxVideoStream = "radiobox2.videostream";
    public final static String sRadioboxVideoFragment = "radiobox2.videofragment";
}
