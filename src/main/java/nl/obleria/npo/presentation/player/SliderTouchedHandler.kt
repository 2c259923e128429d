package nl.obleria.npo.presentation.player

import com.google.android.material.slider.Slider
import app.format.DateFormats
import app.fullscreen.DateFormatter
import app.fullscreen.DurationFormatter
import java.time.Instant
import java.time.ZonedDateTime
import app.ui.binding.DetailScreenBinding2

class SliderTouchedHandler(
    private val binding: DetailScreenBinding2,
    private val fragment: PlayerControlSheetFragment
) : (Any?) -> Unit {

    fun onSliderTouched(slider: Slider) {
        // The slider stays marked as pressed while dragging; SliderReleasedHandler clears it
        // again.
        binding.sliderFirst.isPressed = true
        // Live content shows the clock time, other content the elapsed duration
        binding.sliderFirst.setLabelFormatter { value ->
            return@setLabelFormatter if (PlayerControlSheetFragment.getPlayerViewModelFor(fragment)
                    .isLive()
            ) {

                // Live slider values are epoch seconds, shown as clock time in the DateFormats
                // zone.
                val time = ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(value.toLong()),
                    DateFormats.zone
                )



                DateFormatter.formatDate(time)

            } else {
                // toLong drops fractions, e.g. 90.7 is formatted as 90.
                DurationFormatter.formatDuration(value.toLong()).toString()
            }
        }
    }

    override fun invoke(obj: Any?) {
        onSliderTouched(obj as Slider)
    }
}
