/*
 * Adapts NPO types to Bitmovin's PlayerNotificationManager: it unwraps the Bitmovin player from an
 * NPOPlayer and wraps the listener lambdas in Bitmovin's listener interface.
 */
package nl.telmelia.player.library.presentation.notifications

import android.app.Notification

import com.bitmovin.player.ui.notification.PlayerNotificationManager

import app.player3.NPOPlayer

import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

class NPONotificationManager(
    private val playerNotificationManager: PlayerNotificationManager
) {

    fun setPlayer(npoPlayer: NPOPlayer?) {
        // Any player that is not an NPOPlayerBitmovin, or null, becomes null here, so the manager
        // is given no player.
        val npoPlayerBitmovin = npoPlayer as? NPOPlayerBitmovin

        playerNotificationManager.setPlayer(npoPlayerBitmovin?.player)
    }

    fun setListener(listener: NPONotificationListener?) {
        playerNotificationManager.setNotificationListener(
            listener?.let {
                object : PlayerNotificationManager.NotificationListener {
                    override fun onNotificationStarted(notificationId: Int, notification: Notification) {
                        it.onNotificationStarted(notificationId, notification)
                    }

                    override fun onNotificationCancelled(notificationId: Int) {
                        it.onNotificationCancelled(notificationId)
                    }
                }
            }
        )
    }
}
