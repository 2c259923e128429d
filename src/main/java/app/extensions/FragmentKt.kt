/*
 * Fragment helpers that reuse the context's exact-alarm check and toggle FLAG_KEEP_SCREEN_ON on
 * the host activity's window.
 */
package app.extensions

import android.view.WindowManager

import androidx.fragment.app.Fragment

/**
 * requireContext throws if the fragment is not attached.
 */
val Fragment.isExactAlarmAllowed: Boolean
    get() = requireContext().canScheduleExactAlarms

fun Fragment.setKeepScreenOn(value: Boolean) {
    // Nothing happens when there is no activity or window.
    if (value) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
