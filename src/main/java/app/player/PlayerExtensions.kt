/*
 * Extension functions that reach the Bitmovin player behind the NPOPlayer interface. bindLifecycle
 * and notifyFullScreenChanged use a safe cast and return silently for any other player type.
 * createNotificationManager uses a hard cast, so it requires an NPOPlayerBitmovin. The
 * notification manager it builds is tied to the Bitmovin player and a caller-supplied media
 * session token, uses fixed 15-second seek steps, and is returned wrapped in
 * NPONotificationManager.
 */
package app.player

import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import app.player3.NPOPlayer
import com.bitmovin.player.ui.notification.DefaultMediaDescriptor
import com.bitmovin.player.ui.notification.PlayerNotificationManager
import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import nl.telmelia.player.library.presentation.notifications.NPONotificationManager

/** Hands the Bitmovin player to [lifecycle]; other players are left alone. */
fun NPOPlayer.bindLifecycle(lifecycle: Lifecycle) {
    val bitmovinPlayer = this as? NPOPlayerBitmovin ?: return
    // The player itself is the observer, so it receives this lifecycle's events.
    lifecycle.addObserver(bitmovinPlayer)
}

/** Reports a full-screen change of the Bitmovin player to its analytics session. */
fun NPOPlayer.notifyFullScreenChanged(fullScreen: Boolean) {
    val bitmovinPlayer = this as? NPOPlayerBitmovin ?: return
    // The position is read in whole seconds and passed to whichever analytics callback applies.
    // With no analytics session, nothing is reported.
    val currentPosition = bitmovinPlayer.getPosition(TimeUnit.SECONDS)
    if (fullScreen) {
        bitmovinPlayer.analyticsSession?.onFullScreenEntered(currentPosition)
    } else {
        bitmovinPlayer.analyticsSession?.onFullScreenExited(currentPosition)
    }
}

/** Creates an Android notification manager to show a notification and media session for the
 * Bitmovin player.
 */
fun NPOPlayer.createNotificationManager(
        notificationChannelId: String,
        notificationId: Int,
        @DrawableRes smallIcon: Int,
        @StringRes notificationDesc: Int,
        token: MediaSession.Token,
        priority: Int = NotificationCompat.PRIORITY_DEFAULT
): NPONotificationManager {
    // This is a hard cast, so any other NPOPlayer throws ClassCastException here.
    val bitmovinPlayer = this as NPOPlayerBitmovin
    val ctx = bitmovinPlayer.context
    val notificationManager =
            PlayerNotificationManager.createWithNotificationChannel(
                    ctx,
                    notificationChannelId,
                    notificationId,
                    0,
                    notificationDesc,
                    DefaultMediaDescriptor(ctx.assets)
            ).apply {
                setPlayer(bitmovinPlayer.player)
                // The framework MediaSession token is converted to the compat token that the
                // notification manager takes.
                setMediaSessionToken(MediaSessionCompat.Token.fromToken(token))
                setColorized(true)
                setOngoing(true)
                setPriority(priority)
                setSmallIcon(smallIcon)
                // Fast-forward and rewind both step 15,000 ms, which is 15 seconds.
                setFastForwardIncrementMs(15_000)
                setRewindIncrementMs(15_000)
            }

    return NPONotificationManager(notificationManager)
}
