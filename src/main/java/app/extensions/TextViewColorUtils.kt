/*
 * Sets a TextView's text color from a theme color looked up through getThemeColor.
 */
package app.extensions

import android.widget.TextView

fun TextView.setTextColorFromResource(colorRes: Int) {
    this.setTextColor(context.getThemeColor(colorRes))
}
