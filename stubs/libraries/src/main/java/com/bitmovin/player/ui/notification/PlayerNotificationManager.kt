// Stand-in for the player vendor's playback notification (not served by any registry). It follows
// the player it is given and posts an ordinary notification with the source's title and
// description while a source is loaded, with a pause action while it plays and a play action while
// it does not (broadcasts to the app itself that this manager hears and hands to the player), and
// cancels it when the source goes; with a listener set, it hands the notification to the listener
// instead of posting it itself.
package com.bitmovin.player.ui.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/** Tells what the notification shows for the player's source. */
open class DefaultMediaDescriptor(assets: AssetManager) {
    open fun getContentTitle(player: Player): String? = player.source?.config?.title
    open fun getContentText(player: Player): String? = player.source?.config?.description
}

class PlayerNotificationManager private constructor(
    private val context: Context,
    private val channelId: String,
    private val notificationId: Int,
    private val mediaDescriptor: DefaultMediaDescriptor,
) {
    interface NotificationListener {
        fun onNotificationStarted(notificationId: Int, notification: Notification)
        fun onNotificationCancelled(notificationId: Int)
    }

    private var player: Player? = null
    private var listener: NotificationListener? = null
    private var token: MediaSessionCompat.Token? = null
    private var colorized = false
    private var ongoing = false
    private var priority = NotificationCompat.PRIORITY_DEFAULT
    private var smallIcon = android.R.drawable.ic_media_play
    private var fastForwardIncrementMs = 0L
    private var rewindIncrementMs = 0L
    private var posted = false
    private val update: (Any) -> Unit = { refresh() }
    private val actions = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_PAUSE) player?.pause() else player?.play()
        }
    }

    fun setPlayer(player: Player?) {
        this.player?.off(update)
        if (this.player != null) context.unregisterReceiver(actions)
        if (player != null) {
            val filter = IntentFilter(ACTION_PLAY).apply { addAction(ACTION_PAUSE) }
            ContextCompat.registerReceiver(context, actions, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        this.player = player
        player?.apply {
            on(SourceEvent.Loaded::class, update)
            on(SourceEvent.Error::class, update)
            on(PlayerEvent.Playing::class, update)
            on(PlayerEvent.Paused::class, update)
            on(PlayerEvent.PlaybackFinished::class, update)
            on(PlayerEvent.Inactive::class, update)
            on(PlayerEvent.Destroy::class, update)
        }
        refresh()
    }

    fun setNotificationListener(listener: NotificationListener?) {
        this.listener = listener
    }

    fun setMediaSessionToken(token: MediaSessionCompat.Token) {
        this.token = token
    }

    fun setColorized(colorized: Boolean) {
        this.colorized = colorized
    }

    fun setOngoing(ongoing: Boolean) {
        this.ongoing = ongoing
    }

    fun setPriority(priority: Int) {
        this.priority = priority
    }

    fun setSmallIcon(smallIcon: Int) {
        this.smallIcon = smallIcon
    }

    fun setFastForwardIncrementMs(ms: Long) {
        fastForwardIncrementMs = ms
    }

    fun setRewindIncrementMs(ms: Long) {
        rewindIncrementMs = ms
    }

    private fun refresh() {
        val player = player
        if (player?.source == null) {
            if (posted) {
                posted = false
                listener?.onNotificationCancelled(notificationId) ?: NotificationManagerCompat.from(context).cancel(notificationId)
            }
            return
        }
        val style = androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0)
            .also { style -> token?.let { style.setMediaSession(it) } }
        val (icon, title, action) = if (player.isPlaying) Triple(android.R.drawable.ic_media_pause, "Pause", ACTION_PAUSE)
        else Triple(android.R.drawable.ic_media_play, "Play", ACTION_PLAY)
        val intent = Intent(action).setPackage(context.packageName)
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val notification = NotificationCompat.Builder(context, channelId)
            .addAction(icon, title, PendingIntent.getBroadcast(context, 0, intent, flags))
            .setSmallIcon(smallIcon)
            .setContentTitle(mediaDescriptor.getContentTitle(player))
            .setContentText(mediaDescriptor.getContentText(player))
            .setOngoing(ongoing && player.isPlaying)
            .setColorized(colorized)
            .setPriority(priority)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(style)
            .build()
        posted = true
        val listener = listener
        if (listener != null) {
            listener.onNotificationStarted(notificationId, notification)
        } else {
            runCatching { NotificationManagerCompat.from(context).notify(notificationId, notification) }
        }
    }

    companion object {
        private const val ACTION_PLAY = "com.bitmovin.player.ui.notification.PLAY"
        private const val ACTION_PAUSE = "com.bitmovin.player.ui.notification.PAUSE"

        @JvmStatic
        fun createWithNotificationChannel(
            context: Context,
            channelId: String,
            channelNameResourceId: Int,
            channelDescriptionResourceId: Int,
            notificationId: Int,
            mediaDescriptor: DefaultMediaDescriptor,
        ): PlayerNotificationManager {
            val channel = NotificationChannel(channelId, context.getString(channelNameResourceId), NotificationManager.IMPORTANCE_LOW)
            if (channelDescriptionResourceId != 0) channel.description = context.getString(channelDescriptionResourceId)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            return PlayerNotificationManager(context, channelId, notificationId, mediaDescriptor)
        }
    }
}
