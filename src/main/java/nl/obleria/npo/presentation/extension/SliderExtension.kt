package nl.obleria.npo.presentation.extension

import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.slider.Slider

/**
 * Register a Slider.OnSliderTouchListener that is added while the [lifecycleOwner] is started
 * and removed when it is stopped.
 *
 * @param lifecycleOwner The lifecycle to which the Slider.OnSliderTouchListener is bound
 * @param onStartTouch Invoked when the user starts touching this slider
 * @param onStopTouch Invoked when the user stops touching this slider
 */
fun Slider.onSliderTouched(
    lifecycleOwner: LifecycleOwner,
    onStartTouch: (Slider) -> Unit,
    onStopTouch: (Slider) -> Unit,
): Slider.OnSliderTouchListener {
    val recyclerViewScrollListener = object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {
            onStartTouch.invoke(slider)
        }

        override fun onStopTrackingTouch(slider: Slider) {
            onStopTouch.invoke(slider)
        }

    }

    // Touches are reported only between onStart and onStop; while stopped, the listener is
    // detached.
    lifecycleOwner.bindLifecycleCallbacks({ addOnSliderTouchListener(recyclerViewScrollListener) }) {
        removeOnSliderTouchListener(recyclerViewScrollListener)
    }

    return recyclerViewScrollListener
}

private fun LifecycleOwner.bindLifecycleCallbacks(
    onStartAction: () -> Unit,
    onStopAction: () -> Unit,
) {
    // Off the main thread nothing is registered, and the returned listener is never attached.
    if (Looper.getMainLooper().isCurrentThread) {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                onStartAction.invoke()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                onStopAction.invoke()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Removing itself lets the destroyed owner drop its reference to the slider.
                lifecycle.removeObserver(this)
            }
        }

        // If the owner is already started, onStart is replayed here, so the listener is attached
        // immediately.
        lifecycle.addObserver(observer)
    }
}
