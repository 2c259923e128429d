package nl.obleria.npo.presentation.sleeptimer

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.TimerEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/**
 * A restart loses the alarms: the boot broadcast, delivered to the manifest's receiver, schedules
 * the saved timers again, and so does an app update, which leaves a disabled timer off. The app's
 * component injects the receivers (one test: the app's tag library is made once a process).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class TimerBootReceiverTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Test
    fun bootSchedulesTheEnabledSavedTimersAgain() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val timers = TimerManager(app)
        val chartAlert = ZonedDateTime.now().plusHours(2)
        val alarmTime = ZonedDateTime.now().minusHours(1)
        timers.saveTimer(TimerEntry("CHART_ALERT", TimerEntry.TimerType.CHART_ALERT, chartAlert, true))
        // an alarm keeps only its time of day: one whose time has passed today rings tomorrow
        timers.saveTimer(TimerEntry("ALARM", TimerEntry.TimerType.ALARM, alarmTime, true))
        timers.saveTimer(TimerEntry("UNLOAD_PLAYER", TimerEntry.TimerType.UNLOAD_PLAYER, chartAlert, true))
        assertEquals(0, alarms.scheduledAlarms.size)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val times = alarms.scheduledAlarms.map { it.triggerAtTime }.sorted()
        assertEquals(
            listOf(chartAlert.toInstant().toEpochMilli(), alarmTime.truncatedTo(ChronoUnit.MINUTES).plusDays(1).toInstant().toEpochMilli()),
            times,
        )
        assertEquals(setOf(AlarmManager.RTC_WAKEUP), alarms.scheduledAlarms.map { it.type }.toSet())

        // an app update schedules them again, less a timer that was turned off
        timers.setTimerEnabled(timers.loadTimer("ALARM")!!, false)
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(listOf(chartAlert.toInstant().toEpochMilli()), alarms.scheduledAlarms.map { it.triggerAtTime })
    }
}
