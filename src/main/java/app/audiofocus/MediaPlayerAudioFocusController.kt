package app.audiofocus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer

/**
 * Audio focus for the messenger's own players (voice messages and the recording preview): asks for it
 * before one plays and gives it back after; when another app takes it, the player is paused.
 */
class MediaPlayerAudioFocusController(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var player: MediaPlayer? = null
    private var request: AudioFocusRequest? = null

    private val listener = AudioManager.OnAudioFocusChangeListener { change ->
        if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
            change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
        ) {
            if (change == AudioManager.AUDIOFOCUS_LOSS) request = null
            player?.takeIf { it.isPlaying }?.pause()
        }
    }

    /** The player to pause when the focus is lost. */
    fun prepareFocus(player: MediaPlayer) {
        this.player = player
    }

    fun hasFocus(): Boolean = request != null

    /** [gain] is one of AudioManager's AUDIOFOCUS_GAIN kinds. */
    fun requestFocus(gain: Int) {
        val request = AudioFocusRequest.Builder(gain)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(listener)
            .build()
        if (audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            this.request = request
        }
    }

    fun abandonFocus() {
        request?.let { audioManager.abandonAudioFocusRequest(it) }
        request = null
    }
}
