/*
 * Starts the app with live radio through a shared helper. The test finds the notification through
 * Robolectric's notification manager shadow, by a title equal to the station's name. It waits for
 * a Pause action and sends that action's pending intent as the system would. It then checks that
 * the player reports paused and that the notification now offers Play.
 */
package nl.obleria.npo.presentation.player.notification

import android.app.Notification
import android.app.NotificationManager
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.player.startWithLiveRadio
import nl.obleria.npo.start.AppHost
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The playback notification behind the licence check: live radio from home's live button shows the
 * channel in the notification that the playback service posts, and the notification's pause action
 * pauses playback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class PlaybackNotificationAppTest {
    private val host = AppHost()

    @Test
    fun theNotificationShowsThePlayingItemAndItsPauseActionPauses() {
        val model = host.startWithLiveRadio()
        val name = (model.currentPlayerItemLive.value as LiveRadio).name
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        // singleOrNull gives null when no notification, or more than one, has that title, so the
        // waits go on until exactly one matches.
        fun shown() = notifications.allNotifications.singleOrNull { it.extras.getString(Notification.EXTRA_TITLE) == name }
        host.until { shown()?.actions?.any { it.title == "Pause" } == true }

        // Sending the pending intent takes the path a tap on the notification takes, rather than
        // calling the player directly.
        shown()!!.actions.single { it.title == "Pause" }.actionIntent.send()
        host.until { model.playerStateLive.value == PlayerState.PAUSED }
        host.until { shown()?.actions?.any { it.title == "Play" } == true }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
