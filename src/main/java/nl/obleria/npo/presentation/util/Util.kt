package nl.obleria.npo.presentation.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.extensions.getAppStatePreferences
import app.resources.StringIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.isTabletLayout
import java.util.Locale

/**
 * Screen helpers shared by the activities and fragments: the app's dialogs, the activity set-up and
 * the platform checks.
 */
object Util {
    private const val CURRENT_LANGUAGE = "current.language"

    /**
     * Shows a dialog with a title, a message and a positive and a negative button. Each button
     * closes the dialog after its action.
     */
    fun showDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        @DrawableRes icon: Int? = null,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int = android.R.string.cancel,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit = {},
        cancelable: Boolean = true,
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .apply { icon?.let { setIcon(it) } }
            .setPositiveButton(positiveButton) { _, _ -> onPositiveClick() }
            .setNegativeButton(negativeButton) { _, _ -> onNegativeClick() }
            .setCancelable(cancelable)
            .show()
    }

    /**
     * Tells that the content could not be loaded for want of a connection; its retry button runs
     * [onTryAgain].
     */
    fun showErrorDialog(context: Context, onTryAgain: () -> Unit) {
        showDialog(
            context,
            StringIds.noConnectionTitle,
            StringIds.noConnectionMessage,
            positiveButton = StringIds.noConnectionPositive,
            negativeButton = StringIds.noConnectionNegative,
            onPositiveClick = onTryAgain,
        )
    }

    /**
     * Keeps a phone's screen in portrait; a tablet's screen turns with the device.
     */
    fun configureActivity(activity: Activity) {
        if (!activity.isTabletLayout()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Stores the language the app runs in, in the app-state preferences.
     */
    fun saveCurrentLanguage(context: Context) {
        context.getAppStatePreferences().edit()
            .putString(CURRENT_LANGUAGE, Locale.getDefault().language)
            .apply()
    }

    fun supportsNotificationChannels(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isSdkAtLeastS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** Exact alarms need the user's permission from Android 12 on. */
    fun requiresExactAlarmPermission(): Boolean = isSdkAtLeastS()

    /** A MediaRecorder built with a context needs Android 12. */
    fun isCustomRecorderSupported(): Boolean = isSdkAtLeastS()
}
