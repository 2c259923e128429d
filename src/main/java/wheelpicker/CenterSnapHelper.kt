/*
 * Snaps a RecyclerView so that the child whose center lies nearest the container center ends up
 * exactly centered. Attaching only registers a scroll listener. When scrolling comes to rest, that
 * listener finds the center view and smooth-scrolls by its offset. Orientation helpers are cached
 * per layout manager and shared by the search and distance code, which tell the axes apart by
 * comparing with the cached horizontal helper.
 */
package wheelpicker

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

public class CenterSnapHelper : LinearSnapHelper() {
    /**
     * Cached helpers, rebuilt whenever a different layout manager is passed in.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Armed by state changes and cleared by the idle state that performs a snap.
     */
    private var snapPending = false
    private var recyclerView: RecyclerView? = null

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // The else branch also runs for an idle state when nothing is pending, so that
                // idle arms the next one; e.g. DRAGGING sets the flag, then the following IDLE
                // snaps and clears it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending) {
                    if (recyclerView.layoutManager != null) {
                        val centerView = findSnapView(recyclerView.layoutManager)
                        if (centerView != null) {
                            // Gives [dx, dy], with zero on any axis the layout manager cannot
                            // scroll.
                            val snapDistance = calculateDistanceToFinalSnap(recyclerView.layoutManager!!, centerView)
                            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1])
                        }
                    }

                    snapPending = false
                } else {
                    snapPending = true
                }
            }
        }

    /**
     * Reuses the cached helper unless it belongs to another layout manager instance (identity
     * compare), creating one on first use.
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val horizontalHelper = horizontalHelper
        if (horizontalHelper != null) {
            if (horizontalHelper.layoutManager !== layoutManager) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        } else {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return this.horizontalHelper!!
    }

    /**
     * Same caching rule as the horizontal helper, applied to the vertical axis.
     */
    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val verticalHelper = verticalHelper
        if (verticalHelper != null) {
            if (verticalHelper.layoutManager !== layoutManager) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
        } else {
            this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return this.verticalHelper!!
    }

    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        childView: View,
        orientationHelper: OrientationHelper,
    ): Int {
        // The axis is picked by equality with the cached horizontal helper, so horizontal callers
        // must pass the helper from getHorizontalHelper; e.g. x 100 and width 50 give a center of
        // 125.
        val childStart =
            if (orientationHelper == horizontalHelper) {
                (childView.x + childView.width / 2).toInt()
            } else {
                (childView.y + childView.height / 2).toInt()
            }

        // With clipToPadding the center is the start after padding plus half of the total space;
        // otherwise it is half of the end.
        val containerCenter: Int =
            if (layoutManager.clipToPadding) {
                orientationHelper.startAfterPadding + orientationHelper.totalSpace / 2
            } else {
                orientationHelper.end / 2
            }

        // A positive result means the child center lies past the container center; e.g. a child
        // center of 300 and a container center of 240 give 60, and scrolling by 60 centers it.
        return childStart - containerCenter
    }

    /**
     * Scans the attached children and keeps the one whose center is nearest the container center;
     * on a tie the earlier child stays, since only a strictly smaller distance replaces it.
     */
    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        // Uses the same center formula as distanceToCenter, so the chosen view and its snap
        // distance agree.
        val center: Int = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        var minDistance = Int.MAX_VALUE
        var closestChild: View? = null

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter =
                if (helper == horizontalHelper) {
                    (child!!.x + child.width / 2).toInt()
                } else {
                    (child!!.y + child.height / 2).toInt()
                }
            val distance = abs(childCenter - center)
            if (distance < minDistance) {
                minDistance = distance
                closestChild = child
            }
        }

        return closestChild
    }

    /**
     * Moves the scroll listener from any previously attached RecyclerView to the new one; passing
     * null only detaches. The base attach is not called, so LinearSnapHelper's own fling handling
     * is not installed.
     */
    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * Calculates the snap distance based on the difference between the
     * center of the [RecyclerView.LayoutManager] and view center
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
    ): IntArray {
        // Index 0 holds dx and index 1 holds dy.
        val out = IntArray(2)

        if (layoutManager.canScrollHorizontally()) {
            out[0] =
                distanceToCenter(
                    layoutManager,
                    targetView,
                    getHorizontalHelper(layoutManager),
                )
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] =
                distanceToCenter(
                    layoutManager,
                    targetView,
                    getVerticalHelper(layoutManager),
                )
        } else {
            out[1] = 0
        }

        return out
    }

    /**
     * Finds the closest view to the center of the [RecyclerView.LayoutManager]
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) {
            return null
        }

        // Vertical scrolling is checked before horizontal, so the vertical helper wins when both hold.
        return if (layoutManager.canScrollVertically()) {
            // Vertical wins when both axes scroll, which matches the order in
            // calculateDistanceToFinalSnap only for the vertical component.
            findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            null
        }
    }
}
