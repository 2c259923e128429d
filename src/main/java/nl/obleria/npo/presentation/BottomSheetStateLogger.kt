/*
 * Turns a bottom sheet state into a readable name and writes it as a debug log line, wherever a
 * callback taking a nullable Int fits.
 */
package nl.obleria.npo.presentation

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal object BottomSheetStateLogger : (Int?) -> Unit {
    private fun logBottomSheetState(state: Int?) {
        // Null and any unlisted value are also logged as HIDDEN.
        val message = when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> "COLLAPSED"
            BottomSheetBehavior.STATE_EXPANDED -> "EXPANDED"
            BottomSheetBehavior.STATE_HIDDEN -> "HIDDEN"
            BottomSheetBehavior.STATE_SETTLING -> "SETTLING"
            BottomSheetBehavior.STATE_DRAGGING -> "DRAGGING"
            else -> "HIDDEN"
        }
        timber.log.Timber.tag("~!").d("BottomSheetBehavior: $message")
    }

    override fun invoke(state: Int?) {
        logBottomSheetState(state)
    }
}
