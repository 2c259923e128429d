/*
 * Asks the user once to allow app notifications and passes their choice on to
 * NotificationsManager, the stored toggles and click tracking. Two LiveData values mirror stored
 * flows while they are observed. askForNotificationsPermissionIfFirstTime reads the first of them,
 * so it acts only after that LiveData has been observed and has emitted. Choosing allow records
 * the grant and opens the system notification settings for this app, and choosing deny records the
 * refusal.
 */
package nl.obleria.npo.presentation.notification

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import app.config.bridge.ConfigPlaybackAccessor
import app.extensions.areAppNotificationsEnabled
import app.notifications.AskedForNotificationPermissionToggle
import app.resources.StringIds
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import nl.obleria.npo.presentation.util.Util

class NotificationViewModel(
    private val context: Context,
    private val notificationsManager: NotificationsManager,
    private val askedForNotificationPermission: AskedForNotificationPermissionToggle,
    private val resetPushSettings: ConfigPlaybackAccessor,
    private val trackClick: PageClickTracker
) : ViewModel() {

    /**
     * The liveData builder collects the flow only while the LiveData has an active observer, and
     * distinctUntilChanged drops repeated equal values before they are emitted.
     */
    val hasAskedForNotificationPermission = liveData {
        askedForNotificationPermission.getEnabledFlow().distinctUntilChanged()
            .collectLatest { emit(it) }
    }

    /**
     * Emits each value of the playback flow, and setResetPushSettings writes back to the same
     * accessor.
     */
    val shouldResetPushSettings = liveData {
        resetPushSettings.getPlaybackFlow().collectLatest { emit(it) }
    }

    fun askForNotificationsPermissionIfFirstTime(context: Context, pageContext: PageTracking) {

        val permissionsGranted = context.areAppNotificationsEnabled()

        // The check is against false, not null: before the LiveData has emitted, its value is null
        // and no dialog is shown. The system notifications must also be off.
        if(hasAskedForNotificationPermission.value == false && !permissionsGranted) {
            // This is stored before the dialog appears, so later calls see true and do not ask
            // again, whichever button is pressed.
            setAskedForNotificationPermission(true)
            Util.showDialog(
                context = context,
                title = StringIds.notificationsDialogTitle,
                message = StringIds.notificationsDialogMessage,
                positiveButton = StringIds.notificationsDialogAllow,
                negativeButton = StringIds.notificationsDialogDeny,
                onPositiveClick = {
                    setNotificationPermissions(true)
                    trackAllowClick(pageContext)
                    val intent = Intent().apply {
                        // Opens this app's page in the system notification settings, after the
                        // in-app grant above has already been recorded.
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    }
                    context.startActivity(intent)
                },
                onNegativeClick = {
                    setNotificationPermissions(false)
                    trackDenyClick(pageContext)
                },
                cancelable = false
            )
        }
    }

    fun setAskedForNotificationPermission(askedForNotificationPermission: Boolean) {
        this.askedForNotificationPermission.setEnabled(askedForNotificationPermission)
    }

    /**
     * The default of true replaces the general, new-episode and poll settings with
     * permissionsGranted. Pass false to keep their stored values while granting.
     */
    fun setNotificationPermissions(permissionsGranted: Boolean, overwriteAllNotificationsSetting: Boolean = true) {
        notificationsManager.setNotificationPermissions(
            permissionsGranted,
            overwriteAllNotificationsSetting
        )
    }

    fun setResetPushSettings(resetPushSettings: Boolean) {
        this.resetPushSettings.setPlayback(resetPushSettings)
    }

    /**
     * Both track methods send the same page context and differ only in the event.
     */
    fun trackAllowClick(pageContext: PageTracking) {
        this.trackClick.trackClick(
            pageContext,
            AnalyticsEvent.HomeNotificationsAllowedEvent
        )
    }

    fun trackDenyClick(pageContext: PageTracking) {
        this.trackClick.trackClick(
            pageContext,
            AnalyticsEvent.HomeNotificationsNotAllowedEvent
        )
    }
}
