package compose.view

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalView

/** Scrolls a child's bounds into view; the foundation library's own interface is internal. */
fun interface BringIntoViewParent {
    suspend fun bringChildIntoView(
        childCoordinates: LayoutCoordinates,
        boundsProvider: () -> androidx.compose.ui.geometry.Rect?,
    )
}

// Asks the hosting view to scroll the child's bounds, moved into root coordinates, onto the screen.
fun CompositionLocalConsumerModifierNode.createBringIntoViewResponder(): BringIntoViewParent {
    return object : BringIntoViewParent {
        override suspend fun bringChildIntoView(
            childCoordinates: LayoutCoordinates,
            boundsProvider: () -> androidx.compose.ui.geometry.Rect?,
        ) {
            val view = currentValueOf(LocalView) as View
            val childOffset = childCoordinates.positionInRoot()
            val rect = boundsProvider()?.translate(childOffset)
            // Null bounds request no scroll at all.
            if (rect != null) {
                // Passing false asks for an animated scroll instead of an immediate jump.
                view.requestRectangleOnScreen(rect.toAndroidRect(), false)
            }
        }
    }
}

/**
 * Rect takes left, top, right and bottom in that order. Each float is truncated toward zero, so
 * 10.7 becomes 10 and -0.5 becomes 0.
 */
private fun androidx.compose.ui.geometry.Rect.toAndroidRect(): Rect =
    Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
