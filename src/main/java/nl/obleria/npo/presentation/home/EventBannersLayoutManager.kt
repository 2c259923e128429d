package nl.obleria.npo.presentation.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

private const val WIDTH_MODE_FIXED = 1
private const val WIDTH_MODE_DUAL = 2

class EventBannersLayoutManager(
    private val widthMode: Int,
    context: Context
) : LinearLayoutManager(context, HORIZONTAL, false) {

    // Sizes each banner as a fraction of the list width, depending on the width mode
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Fixed mode keeps the width already on the params. Dual mode gives half of the width, and any
        // other mode gives 45%, so a width of 1000 yields 500 or 450.
        val width = when (widthMode) {
            WIDTH_MODE_FIXED -> {
                lp.width
            }
            WIDTH_MODE_DUAL -> {
                (this.width * 0.5).toInt()
            }
            else -> {
                (this.width * 0.45).toInt()
            }
        }
        lp.width = width
        // The params are resized in place and always accepted.
        return true
    }

}
