package extensions

import android.content.Context

private const val TABLET_MIN_WIDTH_DP = 600

/**
 * A screen at least 600dp wide on its shortest side gets the tablet layouts.
 */
fun Context.isTabletLayout(): Boolean = resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP
