/*
 * Extensions for views: hiding the soft keyboard, a focus listener tied to a lifecycle,
 * error-panel button actions and margin updates. The focus listener goes through the private
 * lifecycle helper, which sets it on start and clears it on stop. That helper only registers its
 * observer when called on the main thread.
 */
package nl.obleria.npo.presentation.extension

import android.content.Context
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ButtonPanelBinding
import kotlin.math.roundToInt
import nl.obleria.npo.presentation.NavGraphDirections
import androidx.navigation.Navigation

/**
 * Hide IME/soft keyboard
 */
fun View.hideIme() {
    // Does nothing when getWindowInsetsController returns null.
    ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.ime())
}

/**
 * Hide keyboard
 */
fun View.hideKeyboard(context: Context) {
    // When the view is not attached to a window its token is null, so nothing is hidden.
    windowToken?.let { token: IBinder ->
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }
}

/**
 * Register a View.OnFocusChangeListener that is set while the [lifecycleOwner] is started
 * and cleared when it is stopped.
 *
 * @param lifecycleOwner The lifecycle to which the View.OnFocusChangeListener is bound
 * @param action Invoked when the view gets focus or loses focus
 */
fun View.onFocusChanged(
    lifecycleOwner: LifecycleOwner,
    action: (View, Boolean) -> Unit,
): View.OnFocusChangeListener {
    val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        action.invoke(v, hasFocus)
    }
    // A view holds one focus listener, so starting replaces any listener set elsewhere, and
    // stopping clears it entirely.
    lifecycleOwner.bindLifecycleCallbacks({ setOnFocusChangeListener(onFocusChangeListener) }) {
        setOnFocusChangeListener(null)
    }

    return onFocusChangeListener
}

private fun LifecycleOwner.bindLifecycleCallbacks(
    onStartAction: () -> Unit,
    onStopAction: () -> Unit,
) {
    // Called off the main thread, no observer is added and the returned listener is never set.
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
                // Removing the observer on destroy stops the lifecycle from holding these closures
                // afterwards.
                lifecycle.removeObserver(this)
            }
        }

        // An observer added to an already started lifecycle receives onStart immediately, so the
        // start action runs right away.
        lifecycle.addObserver(observer)
    }
}

/**
 * Set the listeners for the [ButtonPanelBinding] Views.
 */
fun ButtonPanelBinding.setupErrorClickListeners(view: View, tryAgainAction: () -> Unit) {
    // The navigation controller is looked up from the passed view, not the button.
    firstButton.setOnClickListener { view.navigateOnClick() }
    thirdButton.setOnClickListener { tryAgainAction.invoke() }
}

private fun View.navigateOnClick() {
    Navigation.findNavController(this).navigate(NavGraphDirections.actions.actionFromErrorPanel())
}

fun View.setMargins(
    bottom: Float? = null,
    top: Float? = null,
    start: Float? = null,
    end: Float? = null,
) {
    // The cast throws if the parent's layout params do not support margins.
    val p = layoutParams as ViewGroup.MarginLayoutParams
    // A null argument leaves that margin as it was; 12.5f rounds to 13.
    bottom?.let { p.bottomMargin = it.roundToInt() }
    top?.let { p.topMargin = it.roundToInt() }
    start?.let { p.marginStart = it.roundToInt() }
    end?.let { p.marginEnd = it.roundToInt() }
    // Reassigning layoutParams requests a new layout so the changed margins take effect.
    layoutParams = p
}
