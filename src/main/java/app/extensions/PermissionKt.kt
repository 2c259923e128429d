/*
 * Checks granted runtime permissions through ContextCompat and opens the system settings details
 * page for this app.
 */
package app.extensions

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import logging.Logger

fun Context.hasRecordAudioPermission() = hasPermission(Manifest.permission.RECORD_AUDIO)

/**
 * True only when the check returns PERMISSION_GRANTED.
 */
fun Context.hasPermission(permission: String) =
    androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.openAppSettings() {
    try {
        startActivity(
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The "package" scheme with this app's package name selects this app's own details
                // page.
                data = Uri.fromParts("package", packageName, null)
                addCategory(Intent.CATEGORY_DEFAULT)
                // NEW_TASK allows starting from a non-activity context. NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the
                // recents list.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,
                )
            },
        )
    } catch (e: ActivityNotFoundException) {
        // If no activity handles the intent, the failure is only logged.
        Logger.e(e, "Failed to open app system settings")
    }
}
