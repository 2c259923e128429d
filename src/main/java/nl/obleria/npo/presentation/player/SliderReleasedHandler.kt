/*
 * Handles the end of a seekbar drag by clearing the pressed state and asking the view model to
 * seek to the released value.
 */
package nl.obleria.npo.presentation.player

import com.google.android.material.slider.Slider
import nl.obleria.npo.presentation.databinding.AudioPlayerBinding

class SliderReleasedHandler(
    private val binding: AudioPlayerBinding,
    private val fragment: PlayerControlSheetFragment
    ) : (Any?) -> Unit {


    fun onSliderReleased(slider: Slider) {
        binding.seekbar.isPressed = false
        // The seek happens only when the value lies within the seekbar's range, with both ends
        // included; for a range of 0 to 600, a value of 600 seeks and 601 is ignored.
        if (slider.value >= binding.seekbar.valueFrom && slider.value <= binding.seekbar.valueTo) {
            PlayerControlSheetFragment.getPlayerViewModelFor(fragment)
                .seekTo(slider.value.toDouble())
        }
    }


    override fun invoke(slider: Any?) {
        onSliderReleased(slider as Slider)
    }
}
