/*
 * Plays one audio message inside a chat list row and pauses the app's main player while it plays.
 * bind fills the status, time, avatar and reaction views, then preparePlayer releases any earlier
 * MediaPlayer and prepares a new one asynchronously. The play icon gets its click listener only
 * after preparation. While audio plays, a main-thread handler re-posts progressUpdater every 100
 * ms to move the slider and the time label. pauseForAudioMessage sets playbackPaused and
 * resumeInViewModel, and restorePlaybackState reads them on manual pause, on completion and on
 * rebind.
 */
package chat.message

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.decodeHtmlEntity
import app.extensions.getMessageStateLabelRes
import app.extensions.getThemeColor
import app.format.DateFormats
import app.resources.ColorIds
import app.resources.DrawableIds
import app.audiofocus.MediaPlayerAudioFocusController
import app.ui.binding.ItemSliderBinding
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.obleria.npo.domain.model.AudioBody
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.MessageState
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.messenger.MessengerViewModel
import nl.obleria.npo.presentation.player.PlayerViewModel

class AudioMessageViewHolder(
    private val binding: ItemSliderBinding,
    private val playerViewModel: PlayerViewModel,
    private val audioFocusManager: MediaPlayerAudioFocusController,
) : RecyclerView.ViewHolder(binding.root) {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only while this holder is the one that paused the main player; restorePlaybackState
     * clears it, so the main player is resumed at most once per pause.
     */
    private var playbackPaused = false
    /**
     * Guards togglePlayback so that start is not called before the prepared listener has fired.
     */
    private var playerPrepared = false
    /**
     * Chooses playRadio over resumePlayback on restore; it is captured from isCastingActive at the
     * moment of pausing.
     */
    private var resumeInViewModel = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A self-scheduling tick: updateProgress re-posts it only while the player is playing, so the
     * loop ends by itself on pause or completion.
     */
    private val progressUpdater = Runnable { tickProgress() }

    init {
        // The slider only shows progress; all touches on it are consumed.
        binding.slider.setOnTouchListener { _, _ -> true }
    }

    // Pauses the main player while the audio message plays and remembers how to resume it.
    private fun pauseForAudioMessage() {
        val stateLive = playerViewModel.playerStateLive.value
        // Only a PLAYING main player is paused, so a player that was already paused or stopped is
        // never resumed later.
        if (stateLive == PlayerState.PLAYING) {
            playbackPaused = true
            resumeInViewModel = playerViewModel.isCastingActive()
            playerViewModel.pausePlayback()
        }
    }

    private fun togglePlayback() {
        mediaPlayer?.let {
            if (!it.isPlaying) {
                if (playerPrepared) {
                    pauseForAudioMessage()
                    // Transient focus is requested only when it is not already held, so repeated
                    // taps don't stack requests.
                    if (!audioFocusManager.hasFocus()) {
                        audioFocusManager.requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    }
                    it.start()
                    binding.iconView.isSelected = true
                    handler.postDelayed(progressUpdater, 100)
                }
            } else {
                it.pause()
                binding.iconView.isSelected = false
                audioFocusManager.abandonFocus()
                // Hands playback back to the main player when the user pauses the message.
                restorePlaybackState()
            }
        }
    }

    private fun preparePlayer(message: Message) {
        val audioBody = message.body as AudioBody
        val transcodedAudio = audioBody.audio.transcoded
        // Cancels a queued tick before the player is replaced, so no tick runs against the
        // released instance.
        handler.removeCallbacks(progressUpdater)
        mediaPlayer?.let {
            // A player that is still playing will not reach its completion listener after release,
            // so focus and the main player are restored here instead.
            if (it.isPlaying) {
                audioFocusManager.abandonFocus()
                restorePlaybackState()
            }
            it.release()
        }
        // Stays false until the new player's prepared listener runs; a tap on a listener left by
        // an earlier bind then does nothing.
        playerPrepared = false
        binding.iconView.isSelected = false
        mediaPlayer =
            MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes
                        .Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build(),
                )
                setDataSource(transcodedAudio)
                setOnPreparedListener { player ->
                    playerPrepared = true
                    audioFocusManager.prepareFocus(player)
                    // The click listener is attached only once the audio can start.
                    binding.iconView.setOnClickListener { togglePlayback() }
                    binding.slider.valueFrom = 0f
                    // The slider range is in milliseconds: a 65,000 ms clip gives 0 to 65000.
                    binding.slider.valueTo = player.duration.toFloat()
                    binding.slider.value = player.currentPosition.toFloat()
                    // Here duration resolves to the MediaPlayer receiver's duration, so the label
                    // shows the full length before playback.
                    updateTimeLabel(duration)
                }
                setOnCompletionListener { player ->
                    binding.slider.value = 0F
                    binding.iconView.isSelected = false
                    updateTimeLabel(duration)
                    audioFocusManager.abandonFocus()
                    restorePlaybackState()
                }
                prepareAsync()
            }
    }

    private fun restorePlaybackState() {
        if (playbackPaused) {
            if (resumeInViewModel) {
                playerViewModel.playRadio()
            } else {
                playerViewModel.resumePlayback()
            }
            playbackPaused = false
            resumeInViewModel = false
        }
    }

    /**
     * Splits milliseconds into minutes and zero-padded seconds: 65,000 ms becomes "1:05".
     */
    private fun updateTimeLabel(duration: Int) {
        binding.subtitleText.text =
            duration
                .toDuration(DurationUnit.MILLISECONDS)
                .toComponents { _, _, minutes, seconds, _ -> String.format("%d:%02d", minutes, seconds) }
    }

    private fun updateProgress() {
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                binding.slider.valueTo = player.duration.toFloat()
                binding.slider.value = player.currentPosition.toFloat()
                handler.postDelayed(progressUpdater, 100)
            }
        }
    }

    private fun tickProgress() {
        updateProgress()
        // Runs after updateProgress, so while playing the label shows elapsed time instead of the
        // total.
        refreshProgressIfPlaying()
    }

    private fun refreshProgressIfPlaying() {
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                updateTimeLabel(mediaPlayer?.currentPosition ?: 0)
            }
        }
    }

    /**
     * Fills the row from the message and then rebuilds the player, so each rebind starts with a
     * fresh, unprepared player.
     */
    fun bind(
        message: Message,
        viewModel: MessengerViewModel,
        onReactionClicked: () -> Unit,
    ) {
        binding.audioMessageStatus.setText(message.status.getMessageStateLabelRes())
        binding.valueText.text = message.created?.format(DateFormats.systemTimeFormatter) ?: ""
        binding.coverImage.visibility = if (message.showAvatar) View.VISIBLE else View.INVISIBLE

        // Only the first reaction's response is shown; a null or blank one hides the reaction
        // view.
        val reaction =
            message.reactions
                ?.firstOrNull()
                ?.response
        binding.reaction.visibility =
            if (reaction.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.footerText.text = reaction?.decodeHtmlEntity() ?: ""
        // A tap passes the message to the messenger view model before invoking the callback.
        binding.reaction.setOnClickListener {
            viewModel.addMessage(message)
            onReactionClicked.invoke()
        }

        // States outside these branches leave the label colour unchanged from the previous bind of
        // this recycled row.
        when (message.status) {
            MessageState.DEFAULT,
            MessageState.SENDING,
            MessageState.SENT,
            -> {
                binding.audioMessageStatus.setTextColor(binding.root.context.getThemeColor(DrawableIds.secondaryTextColor))
            }
            MessageState.ERROR -> {
                binding.audioMessageStatus.setTextColor(ContextCompat.getColor(itemView.context, ColorIds.errorColor))
            }
            else -> {}
        }

        // The status label shows for SENDING, SENT and ERROR; DEFAULT hides it.
        binding.audioMessageStatus.isVisible =
            message.status == MessageState.SENDING || message.status == MessageState.SENT || message.status == MessageState.ERROR

        preparePlayer(message)
    }

    /**
     * Inflates the row layout without attaching it, as RecyclerView adds the view itself.
     */
    companion object Factory {
        fun create(
            parent: ViewGroup,
            playerViewModel: PlayerViewModel,
            audioFocusManager: MediaPlayerAudioFocusController,
        ): AudioMessageViewHolder {
            val binding =
                ItemSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AudioMessageViewHolder(binding, playerViewModel, audioFocusManager)
        }
    }
}
