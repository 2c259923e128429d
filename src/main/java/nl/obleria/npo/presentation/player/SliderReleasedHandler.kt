package nl.obleria.npo.presentation.player

import com.google.android.material.slider.Slider
import app.ui.binding.DetailScreenBinding2

class SliderReleasedHandler(
    private val binding: DetailScreenBinding2,
    private val fragment: PlayerControlSheetFragment
    ) : (Any?) -> Unit {


    fun onSliderReleased(slider: Slider) {
        binding.sliderFirst.isPressed = false
        // Seeks only when the value lies inside the slider's inclusive range; other values are
        // dropped without seeking.
        if (slider.value >= binding.sliderFirst.valueFrom && slider.value <= binding.sliderFirst.valueTo) {
            PlayerControlSheetFragment.getPlayerViewModelFor(fragment)
                .seekTo(slider.value)
        }
    }


    override fun invoke(obj: Any?) {
        onSliderReleased(obj as Slider)
    }
}
