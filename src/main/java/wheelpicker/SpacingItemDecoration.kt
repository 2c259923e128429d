package wheelpicker

import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    // Hacky way to update instantly spacing when width item changes
    private var firstItemWidth: Int = -1
    /**
     * Both widths start at -1, so the first layout of each end item always schedules the update
     * below.
     */
    private var lastItemWidth: Int = -1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = (view.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager
        when (position) {
            0 -> {
                if (view.width != firstItemWidth) {
                    // A width change on the first item schedules invalidateItemDecorations() before the next draw
                    // so its offsets are computed again.
                    view.doOnPreDraw { parent.invalidateItemDecorations() }
                }
                firstItemWidth = view.width
                // Centers the first item: parent 1080 and item 200 give a left inset of 440.
                outRect.left = parent.width / 2 - view.width / 2
                // When the item count is at most 1, right matches left so the only item is centered.
                if (linearLayoutManager.itemCount > 1) outRect.right = spacing / 2 else outRect.right = outRect.left
            }

            linearLayoutManager.itemCount - 1 -> {
                if (view.width != lastItemWidth) {
                    view.doOnPreDraw { parent.invalidateItemDecorations() }
                }
                lastItemWidth = view.width
                // Mirrors the first item so the last one can also reach the center.
                outRect.right = parent.width / 2 - view.width / 2
                outRect.left = spacing / 2
            }

            else -> {
                outRect.left = spacing / 2
                // Half the spacing on each side gives neighbouring items a gap of spacing.
                outRect.right = spacing / 2
            }
        }
    }
}
