/*
 * A chat input bar that lets the user either type a message or hold a record button to capture a
 * voice clip, then preview the clip before sending it. Typing updates a cached text and shows the
 * send button. The record listener starts a MediaRecorder after a short delay inside a coroutine.
 * On finish, the file goes to a MediaPlayer preview whose slider and time label are refreshed by a
 * repeating main-thread tick. Send submits either the pending audio file or the text through host
 * callbacks set via the setters. onDestroy frees the recorder, player and coroutines only if the
 * host registers this view as a lifecycle observer.
 */
package nl.obleria.npo.presentation.messenger

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.extensions.getThemeColor
import app.extensions.hasRecordAudioPermission
import app.fullscreen.showBalloonForText
import app.messages.ui.EmptyHelper
import app.messages.ui.RecorderFactory
import app.res.AttrRes
import app.resources.DrawableIds
import app.resources.StringIds
import theme.ThemeAttrs
import app.ui.binding.RecordInputBinding
import com.devlomi.record_view.OnRecordListener
import com.devlomi.record_view.R as RecordViewR
import logging.Logger2
import java.io.File
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.obleria.npo.presentation.util.Util

/**
 * The two-argument constructor is the one LayoutInflater calls when this view is declared in XML.
 */
class MessageInputView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * One Main-dispatcher scope, replaced by getScope on each recording start. It is null until
     * the first recording, so progress updates and the delayed restore in onCancel do nothing
     * before then.
     */
    private var scope: CoroutineScope? = null
    /**
     * The delayed recorder start. Cancelling it before its delay ends means no recorder is ever
     * created.
     */
    private var recordJob: Job? = null

    private var player: MediaPlayer? = null
    /**
     * Set only in onAudioPlayerPrepared. prepareAsync is asynchronous, so togglePlayback ignores
     * taps until this is true.
     */
    private var playerReady = false
    /**
     * Returns true when the text was accepted; only then is the field cleared.
     */
    private var textSubmitListener: ((String) -> Boolean)? = null
    /**
     * Returning true makes the field drop focus as soon as it gains it.
     */
    private var onStartTypingListener: (() -> Boolean)? = null

    private var recordAudioListener: (() -> Unit)? = null
    private var audioRecordingCanceledListener: (() -> Unit)? = null
    private var audioPreviewListener: ((File) -> Unit)? = null
    private var audioPreviewClearedListener: (() -> Unit)? = null
    private var audioPreviewPrepareFocusListener: ((MediaPlayer) -> Unit)? = null
    private var audioPreviewFocusChangedListener: ((MediaPlayer) -> Unit)? = null
    /**
     * Takes a nullable player because some callers pass the player field, which may be unset.
     */
    private var audioPreviewFocusCanceledListener: ((MediaPlayer?) -> Unit)? = null
    private var audioSubmitListener: ((File) -> Unit)? = null
    private var audioPermissionListener: (() -> Unit)? = null
    private var addClickListener: (() -> Unit)? = null

    /**
     * Non-null only while a preview is shown. onSendClick uses it to choose audio over text.
     */
    private var audioFile: File? = null

    private var recorder: MediaRecorder? = null
    /**
     * Becomes true only after recorder.start() succeeds, so cleanup paths stop and publish only a
     * recorder that really started.
     */
    private var recording = false

    /**
     * Used as the one-second delay before restoring the input group after a cancel. A tenth of it,
     * 100 ms, is the progress tick period.
     */
    private val delayMillis = 1000L
    /**
     * Wait before creating the recorder, so a press released within 250 ms never opens the
     * microphone.
     */
    private val progressDelayMillis = 250L

    private var text: String = ""
    private val iconColor = context.getThemeColor(ThemeAttrs.iconColor)

    /**
     * Inflated with attachToParent true, so the first access (in init) adds the layout as this
     * view's child.
     */
    val binding by lazy { RecordInputBinding.inflate(LayoutInflater.from(context), this, true) }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks in onDestroy can find and drop pending ticks.
     */
    private val progressRunnable = Runnable { runProgressTick() }

    init {
        clipChildren = false
        clipToPadding = false

        setupTextInput()
        setupRecordView()
        setupSendButton()
        setupAddButton()
    }

    /**
     * Returns the bar to text mode: shows the input controls, hides the preview controls, cancels
     * the scope so queued progress coroutines never run, stops and releases the player, and clears
     * audioFile so the next send is text.
     */
    private fun resetInputState() {
        binding.apply {
            inputGroup.visibility = VISIBLE
            recordButton.visibility = VISIBLE
            addButton.visibility = VISIBLE

            deleteAudioPreviewButton.visibility = GONE
            send.visibility = GONE
            audioPreviewGroup.visibility = GONE
        }
        scope?.cancel()
        audioPreviewFocusCanceledListener?.invoke(player)

        player?.stop()
        player?.release()

        audioFile = null
    }

    private fun togglePlayback() {
        val player = player ?: return

        if (!player.isPlaying) {
            // A start before preparation finishes would fail, so taps in that window are ignored.
            if (playerReady) {
                player.start()
                audioPreviewFocusChangedListener?.invoke(player)
                binding.secondaryButton.isSelected = true

                // The first tick runs 100 ms later; each tick re-posts itself only while the
                // player is still playing.
                handler.postDelayed(progressRunnable, delayMillis / 10)
            }
        } else {
            player.stop()
            player.prepare() // so we can use start again

            audioPreviewFocusCanceledListener?.invoke(player)
            binding.secondaryButton.isSelected = false
            // Rewinds the slider display; the label keeps the last position shown.
            binding.slider.value = 0f
        }
    }

    /**
     * Builds a new player for the recorded file and switches the layout to preview mode. Playback
     * controls are wired later, in onAudioPlayerPrepared.
     */
    private fun showAudioPreview(file: File) {
        val binding = binding.apply previewBinding@{
            // Reset before the new player exists, so taps on the play button are ignored until it
            // is prepared.
            playerReady = false
            player = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
                )
                setDataSource(file.path)
                setOnPreparedListener { this@MessageInputView.onAudioPlayerPrepared(this@previewBinding, this, it) }
                setOnCompletionListener { this@MessageInputView.onAudioPlayerCompletion(this@previewBinding, this, it) }
                prepareAsync()
            }

            inputGroup.visibility = GONE
            recordButton.visibility = GONE
            addButton.visibility = GONE
            deleteAudioPreviewButton.visibility = VISIBLE
            send.visibility = VISIBLE
            audioPreviewGroup.visibility = VISIBLE
        }

        context.showBalloonForText(
            context.getString(StringIds.audioPreviewHint), binding.root, backgroundColor = context.getThemeColor(AttrRes.balloonColor), textColor = iconColor
        )
    }

    /**
     * player and data are the same MediaPlayer: the receiver and the argument of the prepared
     * callback.
     */
    private fun onAudioPlayerPrepared(binding: RecordInputBinding, player: MediaPlayer, data: MediaPlayer): Unit = binding.run {
        playerReady = true
        audioPreviewPrepareFocusListener?.invoke(data)

        secondaryButton.setOnClickListener { this@MessageInputView.onPlayButtonClick(it) }
        slider.setOnTouchListener { it, motionEvent -> this@MessageInputView.onSeekBarTouch(it, motionEvent) }

        val progressSize = data.duration.toFloat()

        slider.valueFrom = 0f
        // MediaPlayer reports -1 when the duration is unknown, so the range falls back to 0..1 to
        // stay non-empty. A 4200 ms clip gives 0..4200.
        slider.valueTo = if (progressSize > 0) progressSize else 1f
        slider.value = 0f

        secondaryButton.isSelected = false
        deleteAudioPreviewButton.setOnClickListener { this@MessageInputView.onPreviewDeleteClick(data, it) }

        // Shows the total length, e.g. 65000 ms as "1:05".
        setDuration(player.duration)
    }

    /**
     * Clears the preview, then tells the host. The focus-cancel callback fires inside
     * resetInputState and again here with the player captured at prepare time.
     */
    private fun onPreviewDeleteClick(player: MediaPlayer, view: View) {
        resetInputState()
        audioPreviewClearedListener?.invoke()
        audioPreviewFocusCanceledListener?.invoke(player)
    }

    private fun onPlayButtonClick(view: View) = togglePlayback()

    /**
     * Consumes every touch, so the slider only displays progress and cannot be dragged.
     */
    private fun onSeekBarTouch(view: View, motionEvent: MotionEvent) = true

    /**
     * Playback ended by itself: the UI rewinds and the label goes back to the total length.
     * isPlaying is now false, so the next tap starts playback again.
     */
    private fun onAudioPlayerCompletion(binding: RecordInputBinding, player: MediaPlayer, data: MediaPlayer) {
        binding.slider.value = 0f
        binding.secondaryButton.isSelected = false

        setDuration(player.duration)
        audioPreviewFocusCanceledListener?.invoke(data)
    }

    private fun setupAddButton() {
        binding.addButton.setOnClickListener { this@MessageInputView.onAddClick(it) }
    }

    private fun onAddClick(view: View) {
        addClickListener?.invoke()
    }

    private fun setupTextInput() {
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                text = s.toString()
                // Whitespace-only text counts as blank and keeps send hidden.
                binding.send.visibility = if (text.isNotBlank()) VISIBLE else GONE
            }

        })

        binding.inputField.setOnFocusChangeListener { it, hasFocus -> this@MessageInputView.onTextFocusChanged(it, hasFocus) }
    }

    private fun onTextFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus && onStartTypingListener?.invoke() == true) {
            binding.inputField.clearFocus()
        }
    }

    private fun setupRecordView() {
        val binding = binding

        // Links the button to the record view, so press, slide and release gestures reach the
        // OnRecordListener below.
        binding.recordButton.setRecordView(binding.recordView)

        with(binding.recordView) {
            setSlideToCancelTextColor(this@MessageInputView.context.getThemeColor(DrawableIds.slideToCancelColor))
            setSlideToCancelArrowColor(this@MessageInputView.context.getThemeColor(DrawableIds.slideToCancelColor))
            setTrashIconColor(this@MessageInputView.context.getThemeColor(AttrRes.recordIconColor))
            setCounterTimeColor(this@MessageInputView.context.getThemeColor(DrawableIds.counterTimeColor))
            setSmallMicColor(this@MessageInputView.context.getThemeColor(AttrRes.recordIconColor))
            // The library exposes no size setter, so its counter TextView is looked up by the
            // library's own id.
            rootView.findViewById<TextView>(RecordViewR.id.counter_time).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }

        binding.recordView.setOnRecordListener(object : OnRecordListener {
            override fun onStart() {
                // Permission is checked on every press. Without it, only audioPermissionListener
                // fires and nothing is recorded.
                if (context.hasRecordAudioPermission()) {
                    recordAudioListener?.invoke()

                    // Ignores a new press while a recorder is already running.
                    if (!recording) {
                        binding.inputGroup.visibility = INVISIBLE

                        // nanoTime gives each recording its own file name in the app-specific
                        // external files directory.
                        this.recordedFile = File(context.getExternalFilesDir(null), "audio_${System.nanoTime()}.m4a")
                        // getScope cancels the previous scope first, dropping any pending progress
                        // tick or delayed restore left over from earlier.
                        recordJob = getScope().launch {
                            // If the press ends within this delay, onFinish or onLessThanSecond
                            // cancels recordJob and the recorder below is never created.
                            delay(progressDelayMillis)

                            val recorder = when {
                                Util.isCustomRecorderSupported() -> {
                                    EmptyHelper.noop()
                                    RecorderFactory.createRecorder(context)
                                }

                                else -> MediaRecorder()
                            }

                            this@MessageInputView.recorder = recorder

                            // MediaRecorder needs the source set before the output format, and the
                            // format set before the encoder and output file. 96000 bps is about 12
                            // KB per second of audio.
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                            recorder.setAudioChannels(1) // Mono audio
                            recorder.setAudioSamplingRate(44100)
                            recorder.setAudioEncodingBitRate(96000)

                            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

                            recorder.setOutputFile(recordedFile.toString())

                            // If prepare or start throws, recording stays false, so onFinish shows
                            // no preview and cancelRecording skips cleanup.
                            try {
                                recorder.prepare()
                                recorder.start()

                                recording = true
                            } catch (e: IOException) {
                                Logger2.e(e, "Failed to start recording")
                            } catch (e: RuntimeException) {
                                Logger2.e(e, "Failed to start recording")
                            }
                        }
                    }
                } else {
                    audioPermissionListener?.invoke()
                }
            }

            // stop() throws a RuntimeException when no valid audio was captured. It is caught so
            // release and file handling still run.
            private fun stopRecorder() {
                try {
                    recorder?.stop()
                } catch (e: RuntimeException) {
                    Logger2.e(e, "Failed to stop recording, possible was not even started")
                }
            }

            private fun releaseRecorder() {
                // The recorder is reset before release. The field is cleared afterwards.
                recorder?.reset()
                recorder?.release()
                recorder = null
            }

            // Drops the recorder and deletes the partial file; nothing is published.
            private fun discardRecording() {
                recording = false

                releaseRecorder()
                recordedFile?.delete()
            }

            // Acts only when a recorder actually started; stopping is attempted but discard always
            // follows.
            private fun cancelRecording() {
                if (recording) {
                    try {
                        stopRecorder()
                    } finally {
                        discardRecording()
                    }
                }
            }

            // The host is told first; setting audioFile is what makes the next send submit audio
            // instead of text.
            private fun publishRecording(file: File) {
                audioPreviewListener?.invoke(file)

                audioFile = file
                showAudioPreview(file)
            }

            // Reassigned on each start and read by the finish and cancel paths of this same
            // listener object.
            var recordedFile: File? = null

            override fun onCancel() {
                // Restores the input one second later on the current scope; resetInputState or a
                // new recording cancels it first.
                scope?.launch {
                    delay(delayMillis)
                    binding.inputGroup.visibility = VISIBLE
                }

                // Cancelled before cleanup so a recorder still waiting on its delay is never
                // created after the gesture ended.
                recordJob?.cancel()

                cancelRecording()
                audioRecordingCanceledListener?.invoke()
                audioPreviewFocusCanceledListener?.invoke(player)
            }

            override fun onFinish(recordTime: Long, limitReached: Boolean) {
                binding.inputGroup.visibility = VISIBLE

                recordJob?.cancel() // if user recorded so short we completed before start impl, cancel so we don't start it now
                // Captured before the flag is cleared, because the finally block decides on
                // publishing from it.
                val wasRecording = recording
                recording = false

                try {
                    stopRecorder()
                } finally {
                    releaseRecorder()
                    // The preview is shown whenever the recorder had started, even if stopping
                    // threw.
                    if (wasRecording) recordedFile?.also { publishRecording(it) }
                }

                // The focus-cancel callback gets whatever the player field holds, which may be
                // from an earlier preview.
                audioPreviewFocusCanceledListener?.invoke(player)
            }

            // The library reports a press too short to keep. The user sees a hint and any started
            // recording is discarded.
            override fun onLessThanSecond() {
                binding.inputGroup.visibility = VISIBLE
                recordJob?.cancel()

                context.showBalloonForText(
                    context.getString(StringIds.recordingTooShortHint), binding.root, backgroundColor = context.getThemeColor(AttrRes.balloonColor), textColor = iconColor
                )

                cancelRecording()
                audioRecordingCanceledListener?.invoke()

                audioPreviewFocusCanceledListener?.invoke(player)
            }
        })
    }

    private fun setupSendButton() {
        binding.send.setOnClickListener { this@MessageInputView.onSendClick(it) }
    }

    /**
     * Audio wins whenever a file is pending. With audioFile set but no audioSubmitListener, the
     * tap does nothing and the text is not sent either, because the elvis branch runs only when
     * audioFile is null.
     */
    private fun onSendClick(view: View) {
        audioFile?.also {
            audioSubmitListener?.also {
                it(audioFile!!)

                resetInputState()
            }
        } ?: run {
            // A false or absent listener keeps the text in the field.
            if (textSubmitListener?.invoke(text) == true) {
                binding.inputField.text?.clear()
                binding.inputField.clearFocus()
            }
        }
    }

    /**
     * Updates the slider from the live position. When playback has stopped, nothing is re-posted,
     * which ends the tick chain.
     */
    private fun updatePlayerProgress() {
        scope?.launch {
            player?.apply {
                if (!isPlaying) return@launch

                binding.slider.valueTo = duration.toFloat()
                binding.slider.value = currentPosition.toFloat()

                handler.postDelayed(progressRunnable, delayMillis / 10)
            }
        }
    }

    /**
     * While playing, the label shows elapsed time instead of total length.
     */
    private fun updatePlayerTimestamp() {
        scope?.launch {
            player?.apply {
                if (!isPlaying) return@launch
                setDuration(currentPosition)
            }
        }
    }

    private fun runProgressTick() {
        updatePlayerProgress()
        updatePlayerTimestamp()
    }

    /**
     * Each call cancels the old scope and returns a fresh Main-thread one, so at most one scope is
     * live at a time.
     */
    private fun getScope(): CoroutineScope {
        scope?.cancel()

        val coroutineScope = CoroutineScope(Dispatchers.Main)
        scope = coroutineScope

        return coroutineScope
    }

    /**
     * Stops the recorder only if it started, since stop() on an unstarted recorder throws. It then
     * releases recorder and player and clears the fields.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        recordJob?.cancel()
        scope?.cancel()
        handler.removeCallbacks(progressRunnable)
        if (recording) {
            try {
                recorder?.stop()
            } catch (e: RuntimeException) {
                Logger2.e(e, "Failed to stop recording")
            }
            recording = false
        }
        recorder?.release()
        recorder = null
        player?.release()
        player = null
        playerReady = false
    }


    /**
     * Formats milliseconds as minutes:seconds, e.g. 65000 gives "1:05". Hours are dropped, so
     * 3723000 ms (1 h 2 min 3 s) shows "2:03".
     */
    private fun setDuration(duration: Int) {
        duration.toDuration(DurationUnit.MILLISECONDS).toComponents { days, hours, minutes, seconds, nanoseconds ->
            binding.label.text = String.format("%d:%02d", minutes, seconds)
        }
    }

    /**
     * Each setter replaces any earlier listener; only one callback per event is kept.
     */
    fun setAddClickListener(listener: () -> Unit) {
        addClickListener = listener
    }

    fun setAudioPermissionListener(listener: () -> Unit) {
        audioPermissionListener = listener
    }

    fun setAudioPreviewClearedListener(listener: () -> Unit) {
        audioPreviewClearedListener = listener
    }

    fun setAudioPreviewFocusCanceledListener(listener: (MediaPlayer?) -> Unit) {
        audioPreviewFocusCanceledListener = listener
    }

    fun setAudioPreviewFocusChangedListener(listener: (MediaPlayer) -> Unit) {
        audioPreviewFocusChangedListener = listener
    }

    fun setAudioPreviewListener(listener: (File) -> Unit) {
        audioPreviewListener = listener
    }

    fun setAudioPreviewPrepareFocusListener(listener: (MediaPlayer) -> Unit) {
        audioPreviewPrepareFocusListener = listener
    }

    fun setAudioRecordingCanceledListener(listener: () -> Unit) {
        audioRecordingCanceledListener = listener
    }

    fun setAudioSubmitListener(listener: (File) -> Unit) {
        audioSubmitListener = listener
    }

    /**
     * Return true from the listener to keep the field from taking focus.
     */
    fun setOnStartTypingListener(listener: () -> Boolean) {
        onStartTypingListener = listener
    }

    fun setRecordAudioListener(listener: () -> Unit) {
        recordAudioListener = listener
    }

    /**
     * Return true from the listener to have the field cleared and unfocused after sending.
     */
    fun setTextSubmitListener(listener: (String) -> Boolean) {
        textSubmitListener = listener
    }
}
