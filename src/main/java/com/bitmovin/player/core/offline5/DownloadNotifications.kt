/*
 * Builds the Android notifications shown for offline downloads. Every public method goes through
 * createBuilder, which sets the channel, small icon, optional tap intent and expandable message
 * text. The public methods only choose the title resource, and buildDownloadNotification also
 * derives the title and a progress bar from the current download states. Each call builds a fresh
 * Notification and keeps no state between calls.
 */
package com.bitmovin.player.core.offline5

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.offline.service.BitmovinDownloadState
import resources.R

internal object DownloadNotifications {

    /**
     * Sentinel title id: when createBuilder sees this value, it leaves the content title unset.
     */
    private const val defaultTitleStringId = 0

    @JvmStatic
    fun newNotification(
        context: Context,
        smallIconResourceId: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification {
        return createBuilder(
            context,
            smallIconResourceId,
            channelId,
            contentIntent,
            message,
            R.string.offline__download_notification_title
        ).build()
    }

    @JvmStatic
    fun buildDownloadNotification(
        context: Context,
        smallIconResourceId: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        downloadStates: Array<BitmovinDownloadState>,
        delta: Int
    ): Notification {
        var totalPercentage = 0f
        var failing = false
        var isDeleting = false
        var activeDownloads = 0
        var hasDownloadedBytes = false
        var percentageUnknown = true
        // Only entries that are neither Downloaded, Failed nor Deleting are counted, and an entry
        // whose downloadedPercentage is -1 adds nothing and keeps percentageUnknown true. Whatever
        // its name suggests, failing becomes true as soon as one such entry exists, and it selects
        // the downloading title and a computed progress bar.
        for (state in downloadStates) {
            if (state.state == OfflineOptionEntryState.Downloaded || state.state == OfflineOptionEntryState.Failed) {
                // Do nothing
            } else if (state.state == OfflineOptionEntryState.Deleting) {
                isDeleting = true
            } else {
                if (state.downloadedPercentage != -1f) {
                    totalPercentage += state.downloadedPercentage
                    percentageUnknown = false
                }
                hasDownloadedBytes = hasDownloadedBytes or (state.downloadedBytes > 0)
                activeDownloads++
                failing = true
            }
        }

        // all() is true for an empty array, so an empty array of states also gets the suspended
        // title and no progress bar.
        val suspended = downloadStates.all { it.state == OfflineOptionEntryState.Suspended }
        // The suspended case wins first, then any counted entry, then deleting. If none of these
        // applies, no title is set.
        val titleStringId = when {
            suspended -> R.string.download_notification_download_suspended_title
            failing -> R.string.download_notification_downloading_title
            isDeleting -> R.string.download_notification_deleting_title
            else -> defaultTitleStringId
        }

        val notificationBuilder = createBuilder(
            context,
            smallIconResourceId,
            channelId,
            contentIntent,
            message,
            titleStringId
        )

        if (!suspended) {
            var progress = 0
            var indeterminate = true
            if (failing) {
                // delta counts as that many extra downloads at 100%. For example, counted entries
                // at 40 and 60 with delta 1 give (100 + 100) / 3 = 66 after truncation.
                progress = ((totalPercentage + delta * 100f) / (activeDownloads + delta)).toInt()
                // The bar is indeterminate only when bytes have arrived but no entry reports a
                // percentage yet; with neither, a determinate bar at 0 is shown. With no counted
                // entries, the bar stays indeterminate at 0.
                indeterminate = percentageUnknown && hasDownloadedBytes
            }
            notificationBuilder.setProgress(100, progress, indeterminate)
        }

        // An ongoing notification cannot be swiped away, and its timestamp is hidden.
        notificationBuilder.setOngoing(true)
        notificationBuilder.setShowWhen(false)

        return notificationBuilder.build()
    }

    @JvmStatic
    fun buildNotification(
        context: Context,
        smallIconResourceId: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification {
        return createBuilder(
            context,
            smallIconResourceId,
            channelId,
            contentIntent,
            message,
            R.string.download_notification_title
        ).build()
    }

    private fun createBuilder(
        context: Context,
        smallIconResourceId: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        titleStringId: Int
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channelId).setSmallIcon(smallIconResourceId)

        if (titleStringId != defaultTitleStringId) {
            builder.setContentTitle(context.resources.getString(titleStringId))
        }

        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }

        if (message != null) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        return builder
    }
}
