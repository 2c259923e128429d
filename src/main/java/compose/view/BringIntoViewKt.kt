package compose.view

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.platform.LocalView
import j1.i_2
import j1.j_2
import l1.d_2
import l1.e_2
import v0.h_2
import compose.view.a_2

// Asks the hosting view to scroll the child's bounds, moved into root coordinates, onto the screen.
fun d_2.createBringIntoViewResponder(): a_2 {
    return object : a_2 {
        override suspend fun h0(
            childCoordinates: i_2,
            boundsProvider: () -> h_2?,
        ) {
            val view = e_2.a(this@createBringIntoViewResponder, LocalView) as View
            val childOffset = j_2.e(childCoordinates)
            val rect = boundsProvider()?.o(childOffset)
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
private fun h_2.toAndroidRect(): Rect =
    Rect(f().toInt(), i().toInt(), g().toInt(), c().toInt())
