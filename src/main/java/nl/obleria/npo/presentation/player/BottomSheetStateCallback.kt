/*
 * Bottom-sheet callback that registers a fixed window-insets listener on the sheet view each time
 * the sheet changes state, and ignores sliding.
 */
package nl.obleria.npo.presentation.player

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(

    private val listener: OnApplyWindowInsetsListener

) : BottomSheetBehavior.BottomSheetCallback() {


    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {

        // This replaces any insets listener already set on the sheet, so only this listener stays
        // active.
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, listener)

    }
}
