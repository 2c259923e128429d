/*
 * Plays one audio message inside a chat row with its own MediaPlayer, showing progress on a slider
 * and the time as text. Binding releases any previous player and prepares a new one
 * asynchronously, and the play button only works after preparation. Starting playback pauses the
 * app's main player through PlayerViewModel and requests transient audio focus. Pausing,
 * completion or rebinding abandons focus and restores the main player if this row paused it. A
 * main-thread Handler runs a 100 ms progress loop that ends once the player stops playing.
 */
package chat.message

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audiofocus.MediaPlayerAudioFocusController
import app.ui.binding.SliderBinding
import app.fullscreen.bindAvatar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.obleria.npo.domain.model.AudioBody
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.player.PlayerViewModel

class AudioViewHolder(
    private val binding: SliderBinding,
    private val playerViewModel: PlayerViewModel,
    private val audioFocusManager: MediaPlayerAudioFocusController
) : RecyclerView.ViewHolder(binding.root) {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * A main-looper handler, so the progress runnable can update views.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var isPrepared = false
    /**
     * Set when this row paused the main player, so restoreAfterFocus knows to resume it; it is
     * cleared after one restore.
     */
    private var resumeOnSeek = false
    private var wasMiniPlayerActive = false

    /**
     * Each tick updates the slider and the time text; updateProgress reposts the runnable, so the
     * loop ends on the first tick after playback stops.
     */
    private var progressRunnable = Runnable {
        updateProgress()
        updateProgressIfPlaying()
    }

    init {
        // Do not allow the seekbar to be changed by the user
        binding.volumeSlider.setOnTouchListener { _, _ -> true } // Ignore all touch events
    }

    fun bind(message: Message) {
        bindAvatar(binding.channelAvatar, message)

        preparePlayer(message)
    }

    private fun preparePlayer(message: Message) {
        // A recycled row may still own a player: stop its ticks, and if it was playing (icon
        // selected) abandon focus and restore the main player before releasing it.
        mediaPlayer?.let { old ->
            handler.removeCallbacks(progressRunnable)
            if (binding.iconView.isSelected) {
                audioFocusManager.abandonFocus()
                restoreAfterFocus()
            }
            old.release()
        }
        mediaPlayer = null
        isPrepared = false
        // No click listener until prepared, so taps during asynchronous preparation do nothing.
        binding.iconView.setOnClickListener(null)
        binding.iconView.isSelected = false
        val player = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            // Precondition: the body must be an AudioBody, or this cast throws.
            setDataSource((message.body as AudioBody).audio.transcoded)
            setOnPreparedListener { mp ->
                isPrepared = true
                audioFocusManager.prepareFocus(mp)

                binding.iconView.setOnClickListener {
                    togglePlayback()
                }

                binding.volumeSlider.valueFrom = 0f
                binding.volumeSlider.valueTo = mp.duration.toFloat()
                binding.volumeSlider.value = mp.currentPosition.toFloat()
                // Here duration is the MediaPlayer's own value in milliseconds, so the text first
                // shows the full length.
                updateDurationText(duration)
            }
            // On completion the row goes back to its idle state, shows the full length again and
            // gives up audio focus.
            setOnCompletionListener {
                binding.volumeSlider.value = 0f
                binding.iconView.isSelected = false
                updateDurationText(duration)
                audioFocusManager.abandonFocus()
                restoreAfterFocus()
            }
            prepareAsync()
        }
        mediaPlayer = player
    }

    private fun togglePlayback() {
        mediaPlayer?.let { player ->
            if (!player.isPlaying) {
                if (isPrepared) {
                    // Pauses the main player first and remembers whether to restore it later.
                    pauseActivePlayer()

                    if (!audioFocusManager.hasFocus()) {
                        audioFocusManager.requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    }
                    player.start()
                    binding.iconView.isSelected = true
                    // Starts the progress loop; the first tick comes after 100 ms.
                    handler.postDelayed(progressRunnable, 100)
                }
            } else {
                player.pause()
                binding.iconView.isSelected = false
                audioFocusManager.abandonFocus()
                restoreAfterFocus()
            }
        }
    }

    private fun pauseActivePlayer() {
        if (playerViewModel.playerStateLive.value == PlayerState.PLAYING) {
            resumeOnSeek = true
            // Records whether casting was active, which later decides between playRadio and
            // resumePlayback.
            wasMiniPlayerActive = playerViewModel.isCastingActive()
            playerViewModel.pausePlayback()
        }
    }

    private fun restoreAfterFocus() {
        if (resumeOnSeek) {
            if (wasMiniPlayerActive) {
                playerViewModel.playRadio()
            } else {
                playerViewModel.resumePlayback()
            }

            resumeOnSeek = false
            wasMiniPlayerActive = false
        }
    }

    /**
     * Formats milliseconds as minutes and two-digit seconds; for example, 75000 ms gives 1:15 and
     * 5000 ms gives 0:05.
     */
    private fun updateDurationText(duration: Int) {
        val formattedTime = duration.toDuration(DurationUnit.MILLISECONDS)
            .toComponents { _, _, minutes, seconds, _ ->
                String.format("%d:%02d", minutes, seconds)
            }

        binding.titleText.text = formattedTime
    }

    private fun updateProgress() {
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                binding.volumeSlider.valueTo = player.duration.toFloat()
                binding.volumeSlider.value = player.currentPosition.toFloat()
                handler.postDelayed(progressRunnable, 100)
            }
        }
    }

    private fun updateProgressIfPlaying() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                // While playing, the text shows the elapsed time instead of the total length.
                updateDurationText(mediaPlayer?.currentPosition ?: 0)
            }
        }
    }

    companion object {
        /**
         * Inflates the row without attaching it to parent; RecyclerView attaches it later.
         */
        fun create(
            parent: ViewGroup,
            playerViewModel: PlayerViewModel,
            audioFocusManager: MediaPlayerAudioFocusController
        ): AudioViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SliderBinding.inflate(inflater, parent, false)
            return AudioViewHolder(binding, playerViewModel, audioFocusManager)
        }
    }
}
