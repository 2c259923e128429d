/*
 * Handles the start of a seekbar drag by marking the seekbar pressed and installing a label
 * formatter that checks isLive each time a label is drawn, so the format follows the current
 * content type.
 */
package nl.obleria.npo.presentation.player

import com.google.android.material.slider.Slider
import app.format.DateFormats
import app.fullscreen.DateFormatter
import app.fullscreen.formatDuration
import java.time.Instant
import java.time.ZonedDateTime
import nl.obleria.npo.presentation.databinding.AudioPlayerBinding

class SliderTouchedHandler(
    private val binding: AudioPlayerBinding,
    private val fragment: PlayerControlSheetFragment
) : (Any?) -> Unit {

    fun onSliderTouched(slider: Slider) {
        binding.seekbar.isPressed = true
        // Live content shows the clock time, other content the elapsed duration
        binding.seekbar.setLabelFormatter { value ->
            return@setLabelFormatter if (PlayerControlSheetFragment.getPlayerViewModelFor(fragment)
                    .isLive()
            ) {

                // For live content the value is read as epoch seconds and placed in the app's
                // date-format zone before it is formatted.
                val time = ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(value.toLong()),
                    DateFormats.zone
                )



                DateFormatter.formatDate(time)

            } else {
                // The value is truncated toward zero before formatDuration, so 90.9 is passed as
                // 90.
                formatDuration(value.toLong()).toString()
            }
        }
    }

    override fun invoke(slider: Any?) {
        onSliderTouched(slider as Slider)
    }
}
