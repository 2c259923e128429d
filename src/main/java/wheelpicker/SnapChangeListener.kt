/*
 * Reports the snapped adapter position to an optional SnapListener while a RecyclerView scrolls.
 * Each scroll step reports only when the position differs from the last one reported. Each switch
 * to the idle state reports unconditionally, with isScrolling true.
 */
package wheelpicker

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.extensions.getSnapPosition

/**
 * Listener for RecyclerView scroll position changes
 */
internal class SnapChangeListener(
    private val snapHelper: SnapHelper,
    private var snapListener: SnapListener?,
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at NO_POSITION, so the first step that yields any other position reports it.
     */
    private var snapPosition: Int = RecyclerView.NO_POSITION

    private fun notifySnapChanged(
        recyclerView: RecyclerView,
        isScrolling: Boolean = false,
    ) {
        val snapPosition = snapHelper.getSnapPosition(recyclerView)
        // The stored position is updated only when a report is sent.
        if (this.snapPosition != snapPosition || isScrolling) {
            snapListener?.onItemSelected(snapPosition, isScrolling)
            this.snapPosition = snapPosition
        }
    }

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        if (RecyclerView.SCROLL_STATE_IDLE == newState) {
            notifySnapChanged(recyclerView, true)
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        notifySnapChanged(recyclerView)
    }
}
