/*
 * Keeps the app's notification settings and push subscriptions in step, and posts incoming push
 * messages as system notifications. setNotificationPermissions creates or deletes the channel and
 * sets the master toggle at once. It then updates the topic subscriptions and the three individual
 * settings on a background coroutine through the three public setters. Each of those setters
 * writes a stored toggle and its matching subscription together. showNotification posts on the
 * same channel ID and adds a tap action only for a parseable data payload.
 */
package nl.obleria.npo.presentation.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.extensions.getThemeColor
import app.extensions.isAppInForeground
import app.messages.model.MessageItem
import app.notifications.ProfileNotificationToggle
import app.notifications.NotificationsPermissionToggle
import app.notifications.PollNotificationsPermissionToggle
import app.notifications.GeneralNotificationsPermissionToggle
import app.notifications.NewEpisodeNotificationsPermissionToggle
import app.notifications.TopicSubscriptionToggle
import app.resources.DrawableResIds
import app.resources.StringIds
import theme.ThemeAttrs
import favorites.SubscribeToFavoritesNotifications
import logging.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.obleria.npo.presentation.MainActivity
import org.json.JSONObject

class NotificationsManager(
    val context: Context,
    private val notificationsPermission: NotificationsPermissionToggle,
    private val generalNotificationsPermission: GeneralNotificationsPermissionToggle,
    private val newEpisodeNotificationsPermission: NewEpisodeNotificationsPermissionToggle,
    private val pollNotificationsPermission: PollNotificationsPermissionToggle,
    private val subscribeToNotificationTopic: TopicSubscriptionToggle,
    private val subscribeToMessengerNotifications: ProfileNotificationToggle,
    private val subscribeToNotificationsForAllFavorites: SubscribeToFavoritesNotifications,
    private val buildConfigProvider: MessageItem,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls to
     * setNotificationPermissions still run on the injected dispatcher.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Resolved on first use and reused afterwards.
     */
    private val systemNotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The general notifications permission
     */
    fun observeGeneralPermission(): Flow<Boolean> {
        return generalNotificationsPermission.getEnabledFlow()
    }

    /**
     * The new episode notifications permission
     */
    fun observeNewEpisodePermission(): Flow<Boolean> {
        return newEpisodeNotificationsPermission.getEnabledFlow()
    }

    /**
     * The master notifications permission
     */
    fun observeNotificationsPermission(): Flow<Boolean> {
        return notificationsPermission.getEnabledFlow()
    }

    /**
     * The poll notifications permission
     */
    fun observePollPermission(): Flow<Boolean> {
        return pollNotificationsPermission.getEnabledFlow()
    }

    private fun createNotificationChannel2() {
        // NotificationChannel exists only from API 26 (O), so on older versions this does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(StringIds.notificationChannelName)
            val channel = NotificationChannel(ID,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT)

            systemNotificationManager.createNotificationChannel(channel)
        }
    }

    private fun deleteNotificationChannel2() {
        // Uses the same API 26 guard as channel creation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemNotificationManager.deleteNotificationChannel(ID)
        }
    }

    /**
     * A null title falls back to the default title string, and a null description falls back to
     * empty text.
     */
    fun showNotification(title: String?, description: String?, data: String?) {
        val mBuilder = NotificationCompat.Builder(context,
            ID)
            .setContentTitle(title ?: context.getString(StringIds.defaultNotificationTitle))
            .setContentText(description ?: "")
            .setPriority(DEFAULT_PRIORITY_LEVEL)
            .setSmallIcon(DrawableResIds.notificationIcon)
            .setColor(context.getThemeColor(ThemeAttrs.notificationColor))

        var intent: Intent? = null
        // If data is null, intent stays null and the notification has no tap action. Malformed
        // JSON makes the JSONObject constructor throw before intent is assigned, so the error is
        // logged and intent stays null. Each key is copied only when present, so
        // {"identifier":"x"} gives an intent with only that extra.
        try {
            data?.let {
                val json = JSONObject(data)
                intent = Intent(context, MainActivity::class.java)
                if (json.has("action_url")) {
                    intent?.putExtra("action_url", json.getString("action_url"))
                }
                if (json.has("identifier")) {
                    intent?.putExtra("identifier", json.getString("identifier"))
                }
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }

        // In the foreground the existing activity is brought forward, and otherwise a new task is
        // started for MainActivity.
        val flags = if (context.isAppInForeground)
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        else
            Intent.FLAG_ACTIVITY_NEW_TASK

        intent?.addFlags(flags)
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later notification update the extras of
        // the matching pending intent instead of creating a second one.
        val resultPendingIntent = intent?.let {
            PendingIntent.getActivity(context,
                0,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // Auto-cancel removes the notification when it is tapped.
        mBuilder.setAutoCancel(true)
            .setContentIntent(resultPendingIntent)

        // The fixed ID makes each new notification replace the one shown before instead of
        // stacking.
        systemNotificationManager.notify(100, mBuilder.build())
    }

    /**
     * Creates or deletes the notification channel and updates all notification subscriptions.
     * Unless [overwriteAllNotificationsSetting] is set, the individual settings keep their stored
     * value while notifications are enabled.
     */
    fun setNotificationPermissions(permissionsGranted: Boolean, overwriteAllNotificationsSetting: Boolean) {
        // The channel and master toggle change right away on the caller's thread. The
        // subscriptions change later, so they may not be updated yet when this returns.
        if(permissionsGranted) createNotificationChannel2() else deleteNotificationChannel2()
        notificationsPermission.setEnabled(permissionsGranted)
        coroutineScope.launch {
            var generalNotificationsPermissionGranted = permissionsGranted
            var newEpisodeNotificationsPermissionGranted = permissionsGranted
            var pollNotificationsPermissionGranted = permissionsGranted
            // With overwrite off, a stored value is kept only while granting. For
            // permissionsGranted true and a stored poll value of false, poll stays false. For
            // permissionsGranted false, all three settings become false.
            if(!overwriteAllNotificationsSetting) {
                generalNotificationsPermissionGranted = permissionsGranted && generalNotificationsPermission.collectEnabled()
                newEpisodeNotificationsPermissionGranted = permissionsGranted && newEpisodeNotificationsPermission.collectEnabled()
                pollNotificationsPermissionGranted = permissionsGranted && pollNotificationsPermission.collectEnabled()
            }
            // These two topic subscriptions and the profile toggle follow permissionsGranted
            // directly and ignore overwriteAllNotificationsSetting.
            subscribeToNotificationTopic.setTopicSubscribed(buildConfigProvider.getStatus(), permissionsGranted)
            subscribeToMessengerNotifications.setEnabled(permissionsGranted)
            subscribeToNotificationTopic.setTopicSubscribed("app_de_studio", permissionsGranted)
            // Goes through the public setters so each stored toggle and its subscription are
            // written together.
            setGeneralNotifications(generalNotificationsPermissionGranted)
            setNewEpisodeNotifications(newEpisodeNotificationsPermissionGranted)
            setPollNotifications(pollNotificationsPermissionGranted)
        }
    }

    /**
     * Enables or disables push notifications for the general topic.
     */
    fun setGeneralNotifications(permissionGranted: Boolean) {
        // The stored toggle that observeGeneralPermission reports and the general topic
        // subscription are kept in step.
        generalNotificationsPermission.setEnabled(permissionGranted)
        subscribeToNotificationTopic.setTopicSubscribed("general", permissionGranted)
    }

    /**
     * Enables or disables push notifications for new episodes of all favorites.
     */
    fun setNewEpisodeNotifications(permissionGranted: Boolean) {
        // Unlike the other two setters, this one changes the favorites subscription rather than a
        // named topic.
        newEpisodeNotificationsPermission.setEnabled(permissionGranted)
        subscribeToNotificationsForAllFavorites.setEnabled(permissionGranted)
    }

    /**
     * Enables or disables push notifications for the polls topic.
     */
    fun setPollNotifications(permissionGranted: Boolean) {
        pollNotificationsPermission.setEnabled(permissionGranted)
        subscribeToNotificationTopic.setTopicSubscribed("polls", permissionGranted)
    }

    companion object {
        /**
         * Channel creation, channel deletion and the notification builder all use this ID.
         * Changing it leaves a channel with the old ID on devices where it was already created.
         */
        private const val ID = "app-notifications"
        private const val DEFAULT_PRIORITY_LEVEL = 0
    }

}
