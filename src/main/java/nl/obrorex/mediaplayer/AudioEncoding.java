/*
 * Audio formats a stream can carry, with UNKNOWN as the fallback value.
 */
package nl.obrorex.mediaplayer;

public enum AudioEncoding {
	UNKNOWN,
	AAC,
	MP3
}
