/*
 * Receives audio focus changes; canDuck true means lowered-volume playback is allowed.
 */
package nl.obrorex.mediaplayer.mediaplayers.exoplayer;

public interface MusicFocusable
{
	void onLostAudioFocus(boolean canDuck);

	void onGainedAudioFocus();
}
