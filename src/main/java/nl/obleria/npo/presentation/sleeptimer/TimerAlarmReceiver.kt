/*
 * Handles alarm broadcasts for stored timers: the intent's timerId selects a TimerEntry from
 * TimerManager, and the entry's type decides the action. A chart alert looks up the subscribed
 * chart item on a main-thread coroutine scope, plays the default notification sound, posts a
 * high-priority notification that opens MainActivity when notifications are permitted, and then
 * unsubscribes from that item. An unload-player timer sends a player event instead. After dispatch
 * every loaded entry is disabled, and chart alerts are also removed from TimerManager.
 */
package nl.obleria.npo.presentation.sleeptimer

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.extensions.isAppInForeground
import app.player.events.PlayerEventSender
import app.resources.DrawableResIds
import app.resources.StringIds
import app.sleeptimer.di.TimerAlarmReceiverBase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import logging.Logger2
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.domain.model.TimerEntry
import nl.obleria.npo.presentation.MainActivity
import repository.ChartRepository

class TimerAlarmReceiver : TimerAlarmReceiverBase() {
    companion object {
        /**
         * Channel id shared by the channel definition and the notification builder; both must
         * match for the notification to use this channel on API 26+.
         */
        private const val ALARM_NOTIFICATION_CHANNEL = "ALARM_NOTIFICATION_CHANNEL"
        /**
         * A fixed id, so posting a new chart notification replaces one that is still shown.
         */
        private const val NOTIFICATION_ID = 133756354
    }

    @Inject
    lateinit var timerManager: TimerManager

    @Inject
    lateinit var chartRepository: ChartRepository

    @Inject
    lateinit var sendPlayerEvent: PlayerEventSender

    /**
     * Main-thread scope for the chart lookup; nothing here cancels it, so launched work runs until
     * it finishes.
     */
    private val scope = MainScope() + CoroutineName("TimerAlarmReceiver")

    private fun createNotification(context: Context, manager: NotificationManager, item: ChartItem): Notification {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("identifier", "chart-notification")
        // When the app is already showing, the existing task is brought forward; otherwise the
        // activity is started in a new task.
        if (context.isAppInForeground) {
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val builder =
            NotificationCompat.Builder(context, ALARM_NOTIFICATION_CHANNEL)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setSmallIcon(DrawableResIds.notificationIcon)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                DrawableResIds.notificationIcon
            )
        )
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentTitle(context.getString(StringIds.chartNotificationTitle))
        builder.setContentText(context.getString(StringIds.chartNotificationText, item.title, item.artist))
        builder.setAutoCancel(true)
        // Request code 0 with FLAG_IMMUTABLE, so whoever fires the pending intent cannot fill in
        // or change its extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)
        // The channel is created before the notification is built and posted, because on API 26+ a
        // notification aimed at a missing channel is not shown.
        createNotificationChannel(manager, context, StringIds.alarmChannelName)

        return builder.build()
    }

    private fun createNotificationChannel(
        manager: NotificationManager,
        context: Context,
        nameResourceId: Int,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.resources.getString(nameResourceId)

            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                ALARM_NOTIFICATION_CHANNEL,
                name,
                importance,
            )
            channel.description = context.resources.getString(StringIds.alarmChannelDescription)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Calling this again with an existing id does not recreate the channel, so repeating
            // it for every notification keeps the user's settings for the channel.
            manager.createNotificationChannel(channel)
        }
    }

    private fun showChartNotification(context: Context, entry: TimerEntry) {
        // The lookup is asynchronous, so onReceive returns before the sound or notification
        // happens; goAsync keeps the broadcast, and with it the process, alive until it ends.
        val pendingResult = goAsync()
        scope.launch {
            // Timer ids carry a prefix that chart item ids lack, so it is stripped before the
            // lookup; the same stripped id is used to unsubscribe below.
            val item = chartRepository.getSubscribedItemById(entry.id.removePrefix("subscribed_chart_item-"))
            // An unknown item gives no sound, no notification and no unsubscribe.
            item?.let {
                val manager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                try {
                    val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val r = RingtoneManager.getRingtone(context, notification)
                    r.play()
                } catch (e: Exception) {
                    Logger2.error(e.toString())
                }
                // Without the POST_NOTIFICATIONS grant the sound still plays and the item is still
                // unsubscribed, but nothing is shown.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val notificationManager = NotificationManagerCompat.from(context)
                    notificationManager.notify(
                        NOTIFICATION_ID,
                        createNotification(context, manager, it),
                    )
                }
                // Drops the subscription once the alert has fired, whether or not a notification
                // was shown.
                chartRepository.unsubscribeFromChartItem(entry.id.removePrefix("subscribed_chart_item-"))
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }

    private fun unloadPlayer() {
        sendPlayerEvent("playerservice_unload_player")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base call runs first, before any injected field is read.
        super.onReceive(context, intent)

        // Intents without a timerId are ignored, as are ids with no stored entry.
        val timerId = intent.getStringExtra("timerId") ?: return
        val entry = timerManager.loadTimer(timerId)
        if (entry != null) {
            when (entry.type) {
                TimerEntry.TimerType.CHART_ALERT -> showChartNotification(context, entry)
                TimerEntry.TimerType.UNLOAD_PLAYER -> unloadPlayer()
                else -> Unit
            }
            // This runs right after dispatch, so for chart alerts it happens while the lookup is
            // still pending; unload-player and other entries stay stored, only disabled.
            timerManager.setTimerEnabled(entry, false)
            if (entry.type == TimerEntry.TimerType.CHART_ALERT) {
                timerManager.removeTimer(entry)
            }
        }
    }
}
