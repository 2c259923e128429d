/*
 * Starts the app, allows exact alarms and notifications, and subscribes to track tr-1 in the
 * top-40 chart through ChartViewModel. It then fires the scheduled alarm that carries a timerId
 * extra and checks the single notification's channel and text. It also checks that the receiver
 * went async and finished, that the chart alert is deleted and that the track is no longer
 * subscribed. Opening the notification must load live radio. Last, an unload timer is saved,
 * scheduled and fired; it must return the player to INITIAL and stay stored with enabled false.
 */
package nl.obleria.npo.presentation.sleeptimer

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.lifecycle.ViewModelProvider
import java.time.ZonedDateTime
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.domain.model.TimerEntry
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.chart.ChartViewModel
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBroadcastPendingResult

/**
 * The timer alarms from the program's start: a subscribed chart track's alert becomes a
 * notification with the track from the chart server, which plays live; an unload alarm unloads
 * the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class TimerAlarmAppTest {
    private val host = AppHost()

    @Test
    fun aChartAlertNotifiesAndPlaysLiveAndAnUnloadAlarmUnloadsThePlayer() {
        host.start()
        // Allows exact alarms before the subscription schedules one.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Grants POST_NOTIFICATIONS so the alert's notification can be posted.
        shadowOf(host.app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alarms = shadowOf(host.app.getSystemService(AlarmManager::class.java))
        // Fires the scheduled alarm whose PendingIntent carries a timerId extra. single fails on
        // none or on more than one, so each call needs exactly one such alarm set.
        fun fireTimer() = alarms.fireAlarm(alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.hasExtra("timerId") })
        val chart = ViewModelProvider(host.top as MainActivity)[ChartViewModel::class.java]
        // The empty observer keeps the rows LiveData active, so its value stays current while the
        // test reads it.
        val rows = chart.chartItemsWithHeaders.also { it.observeForever { } }
        chart.fetchChartItems("top-40")
        host.until { rows.value.orEmpty().any { it is ChartItem } }
        chart.subscribeToItem(rows.value!!.filterIsInstance<ChartItem>().first { it.trackId == "tr-1" })
        host.until { rows.value!!.filterIsInstance<ChartItem>().any { it.subscribed } }

        fireTimer()
        val manager = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        host.until { manager.allNotifications.isNotEmpty() }
        // single: exactly one notification must have been posted.
        val notification = manager.allNotifications.single()
        assertEquals("ALARM_NOTIFICATION_CHANNEL", notification.channelId)
        assertEquals("De lange weg van Lotte en de Lichten wordt nu gedraaid", notification.extras.getString(Notification.EXTRA_TEXT))
        // The receiver kept the alarm's broadcast open for the lookup, and closed it after.
        val receiver = shadowOf(host.app as Application).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<TimerAlarmReceiver>().single()
        // wentAsync is true once the receiver has called goAsync.
        assertTrue(shadowOf(receiver).wentAsync())
        // The pending result's future is done once the receiver has finished the broadcast.
        host.until { Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.isDone }
        // A fired chart alert is deleted, and its track no longer subscribed.
        assertNull(TimerManager(host.app).loadTimer("subscribed_chart_item-tr-1"))
        host.until { rows.value!!.filterIsInstance<ChartItem>().none { it.subscribed } }

        // Opening the notification's intent leads to the main activity, which becomes host.top
        // below.
        host.open(notification)
        val main = host.top as MainActivity
        host.until { main.playerViewModel.currentPlayerItemLive.value is LiveRadio }
        host.until { main.playerViewModel.playerStateLive.value == PlayerState.LOADING }

        // Enabled and set 28 minutes ahead; fireAlarm fires it without waiting for that time.
        val unload = TimerEntry("UNLOAD_PLAYER", TimerEntry.TimerType.UNLOAD_PLAYER, ZonedDateTime.now().plusMinutes(28), true)
        // apply returns the manager, so the same instance saves the entry and then schedules it.
        TimerManager(host.app).apply { saveTimer(unload) }.scheduleTimer(unload)
        // single needs the unload alarm to be the only scheduled alarm with a timerId at this
        // point.
        fireTimer()
        host.until { main.playerViewModel.playerStateLive.value == PlayerState.INITIAL }
        // A fired unload alarm stays stored, turned off.
        assertEquals(false, TimerManager(host.app).loadTimer("UNLOAD_PLAYER")?.enabled)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
