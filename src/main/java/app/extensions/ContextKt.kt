/*
 * Context extensions that fetch system services, read app state and resource flags, probe platform
 * capabilities, and show toasts or the soft keyboard. Every property here uses a custom getter
 * without a backing field, so each access asks the system again. areAppNotificationsEnabled
 * combines both notification manager properties with a per-channel check when channels are
 * supported.
 */
package app.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.PowerManager
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat

import app.resources.BoolIds
import app.resources.DimenResIds

import nl.obleria.npo.presentation.util.Util

/**
 * Reads "is.app.in.foreground" from the same "app_state" file that getAppStatePreferences returns.
 * A key that was never written reads as false.
 */
val Context.isAppInForeground: Boolean
    get() = getSharedPreferences("app_state", Context.MODE_PRIVATE).getBoolean("is.app.in.foreground", false)

fun Context.getAppStatePreferences(): SharedPreferences {
    return getSharedPreferences("app_state", Context.MODE_PRIVATE)
}

/**
 * The non-null cast throws if the service lookup returns null, and the same holds for the other
 * service properties that use `as`.
 */
val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/**
 * getDimensionPixelSize converts DimenResIds.dimenSize to whole pixels for the current density.
 */
val Context.dimenPixelSize: Int
    get() = resources.getDimensionPixelSize(DimenResIds.dimenSize)

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val Context.notificationManagerCompat: NotificationManagerCompat
    get() = NotificationManagerCompat.from(this)

val Context.statusBarHeight: Int
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    get() {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means the name
        // was not found, so the height falls back to 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) {
            resources.getDimensionPixelSize(id)
        } else {
            0
        }
    }

@ColorInt
fun Context.getThemeColor(@AttrRes attrRes: Int): Int {
    // A one-element attribute array puts the requested attribute at index 0. A missing value
    // yields the default 0. The TypedArray is recycled before returning.
    val ta = obtainStyledAttributes(intArrayOf(attrRes))
    val color = ta.getColor(0, 0)
    ta.recycle()
    return color
}

val Context.canScheduleExactAlarms: Boolean
    get() {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // When Util.requiresExactAlarmPermission() is false, the answer is true without asking
        // AlarmManager.
        return if (!Util.requiresExactAlarmPermission()) {
            true
        } else {
            alarmManager.canScheduleExactAlarms()
        }
    }

val Context.isCustomTabsAvailable: Boolean
    get() {
        // The URL serves only as a probe for listing activities that handle ACTION_VIEW for a web
        // link.
        val url = "https://www.google.com"
        val tempIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val packageManager = packageManager
        val packageNames = packageManager.queryIntentActivities(tempIntent, 0)
            .map { it.activityInfo.packageName }

        // True as soon as any of those packages resolves the custom tabs service action; an empty
        // list gives false.
        return packageNames.any { name ->
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(name)
            packageManager.resolveService(serviceIntent, 0) != null
        }
    }

val Context.isIgnoringBatteryOptimizations: Boolean
    get() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

val Context.isConfigFlagOne: Boolean
    get() = resources.getBoolean(BoolIds.configFlagOne)

fun Context.isPackageInstalled(packageName: String): Boolean {
    // getPackageGids is called only for its NameNotFoundException, and the returned gids are
    // discarded.
    return try {
        packageManager.getPackageGids(packageName)
        true
    } catch (_: PackageManager.NameNotFoundException) {
        false
    }
}

val Context.isAccessibilityActive: Boolean
    get() = (getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.let {
        it.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            .isNotEmpty() || it.isTouchExplorationEnabled
    } ?: false

val Context.isConfigFlagTwo: Boolean
    get() = resources.getBoolean(BoolIds.configFlagTwo)

fun Context.showLongToast(@StringRes res: Int) {
    Toast.makeText(this, res, Toast.LENGTH_LONG).show()
}

fun Context.showKeyboard(view: View) {
    // The nullable cast lets a missing input method service skip the request instead of throwing.
    // SHOW_IMPLICIT marks the request as implicit rather than forced.
    val inputMethodManager = getSystemService(
        Context.INPUT_METHOD_SERVICE,
    ) as InputMethodManager?
    inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.showShortToast(@StringRes res: Int) {
    Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
}

fun Context.areAppNotificationsEnabled(): Boolean {
    val notificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
    // Without notification channels, the app-level switch alone decides.
    if (!Util.supportsNotificationChannels() && notificationsEnabled) {
        return true
    }
    if (Util.supportsNotificationChannels() && notificationsEnabled) {
        // With channels, the "app-notifications" channel must exist and have importance other than
        // IMPORTANCE_NONE. A missing channel counts as disabled, even if app notifications are on.
        val channel = notificationManager.getNotificationChannel("app-notifications")
        if (channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE) {
            return true
        }
    }
    return false
}
