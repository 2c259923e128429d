package app.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Utility function to get the snap position for a given [RecyclerView].
 *
 * @param recyclerView The [RecyclerView] to calculate the snap position for.
 * @return The snap position, or -1 if the position could not be determined.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Get the layout manager of the RecyclerView
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION

    // Find the snapped view
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    // Get the position of the snapped view
    return layoutManager.getPosition(snapView)
}
