/*
 * Wraps Android audio focus for music playback. It requests and abandons focus with itself as
 * listener and turns focus-change codes into MusicFocusable callbacks.
 */
package nl.obrorex.mediaplayer.mediaplayers.exoplayer;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener
{
	private AudioManager mAudioManager;
	private MusicFocusable mFocusable;

	public AudioFocusHelper(Context context, MusicFocusable focusable)
	{
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		mFocusable = focusable;
	}

	public boolean requestFocus()
	{
		// True only for AUDIOFOCUS_REQUEST_GRANTED; the same listener object is passed to
		// abandonAudioFocus to release this request.
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED
				== mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
	}

	public boolean abandonFocus()
	{
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.abandonAudioFocus(this);
	}

	@Override
	public void onAudioFocusChange(int focusChange)
	{
		if (mFocusable != null)
		{
			switch (focusChange)
			{
				case AudioManager.AUDIOFOCUS_GAIN:
					mFocusable.onGainedAudioFocus();
					break;
				case AudioManager.AUDIOFOCUS_LOSS:
				// Permanent and transient losses both report canDuck false and only the duck
				// variant reports true; other codes, such as transient gains, are ignored.
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					mFocusable.onLostAudioFocus(false);
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					mFocusable.onLostAudioFocus(true);
					break;
			}
		}
	}
}
