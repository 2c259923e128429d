package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.R

/**
 * Half the small spacing on each side of an item, so neighbouring items are a small spacing
 * apart. Every instance is equal, so a new one removes the one added before.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = parent.resources.getDimensionPixelSize(R.dimen.spacing_small) / 2
        outRect.set(half, half, half, half)
    }

    override fun equals(other: Any?): Boolean = other is ItemSpacingDecoration

    override fun hashCode(): Int = ItemSpacingDecoration::class.hashCode()
}
