package decorations

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given dimensions around every item of a list or grid.
 */
class SpaceItemDecoration(
    @DimenRes private val left: Int,
    @DimenRes private val right: Int,
    @DimenRes private val top: Int,
    @DimenRes private val bottom: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Dimensions are read from the parent's resources on every call, and each is converted to
     * whole pixels.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val resources = parent.resources
        // Rect.set takes left, top, right, bottom, unlike the constructor's order of left, right,
        // top, bottom.
        outRect.set(
            resources.getDimensionPixelSize(left),
            resources.getDimensionPixelSize(top),
            resources.getDimensionPixelSize(right),
            resources.getDimensionPixelSize(bottom),
        )
    }
}
