/*
 * Pairs callbacks for a notification starting, with its id and object, and being cancelled.
 */
package nl.telmelia.player.library.presentation.notifications

import android.app.Notification

data class NPONotificationListener(
    val onNotificationStarted: (Int, Notification) -> Unit,
    val onNotificationCancelled: (Int) -> Unit,
)
