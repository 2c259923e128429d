package nl.obleria.npo.presentation.player

import android.view.View
import androidx.core.view.u0_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dispatch.ViewStateListener

class BottomSheetStateCallback(

    private val listener: ViewStateListener

) : BottomSheetBehavior.BottomSheetCallback() {


    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    /**
     * Every state change, whatever newState is, forwards the sheet view and listener; slide
     * offsets are ignored.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {

        u0_2.v0(bottomSheet, listener)

    }
}
