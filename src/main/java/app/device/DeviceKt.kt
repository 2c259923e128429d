/*
 * Tells whether the device reports the leanback (TV) feature.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager

val Context.isLeanback: Boolean
    get() = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
