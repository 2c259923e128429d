package app.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.IdRes
import app.resources.ColorIds
import app.resources.DimenResIds
import com.google.android.material.snackbar.Snackbar

/**
 * Styles the snackbar with a specified drawable icon and tint.
 *
 * @param context The context used to get resources.
 * @param iconRes The resource ID of the [Drawable] to display.
 * @param tintColorRes Optional resource ID of the tint color.
 *
 * @return The styled [Snackbar].
 */
fun Snackbar.styleSnackbarIcon(
    context: Context,
    iconRes: Int,
    tintColorRes: Int = ColorIds.defaultSnackbarTint,
): Snackbar {
    //Liefert generiek een int terug
    val color = ContextCompat.getColor(context, tintColorRes)

    // Get the drawable resource
    val drawable = ContextCompat.getDrawable(context, iconRes)

    // Get the icon size from dimens.xml
    val iconSize = context.resources.getDimensionPixelOffset(DimenResIds.snackbarIconSize)

    // Tint the drawable
    drawable?.apply {
        setTint(color)
        // SRC_ATOP paints the tint only over the icon's opaque pixels, so the icon's shape is
        // kept.
        setTintMode(PorterDuff.Mode.SRC_ATOP)
        // setCompoundDrawables uses the drawable's own bounds, so without these bounds the icon
        // would be drawn at zero size.
        setBounds(0, 0, iconSize, iconSize)
    }

    // Get the TextView and set the compound drawables
    val snackbarLayout = view
    val textView = snackbarLayout.findViewById<TextView>(IdRes.snackbarText)
    textView.apply {
        // If the drawable could not be loaded, this passes null and leaves no start icon.
        setCompoundDrawables(drawable, null, null, null)
        // Get the spacing resource
        val spacing = textView.resources.getDimensionPixelOffset(DimenResIds.snackbarIconPadding)
        compoundDrawablePadding = spacing
    }
    return this
}
