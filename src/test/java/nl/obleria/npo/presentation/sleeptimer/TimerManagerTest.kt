package nl.obleria.npo.presentation.sleeptimer

import android.app.AlarmManager
import android.app.Application
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import nl.obleria.npo.domain.model.TimerEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * What the boot and app-update receivers set again (TimerRescheduleAppTest sends their broadcasts for a
 * subscribed chart alert): of the saved timers, the enabled alarms and chart alerts, an alarm by its
 * time of day alone.
 */
@RunWith(RobolectricTestRunner::class)
class TimerManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Test
    fun theEnabledSavedAlarmsAreSetAgainAnAlarmForItsNextTimeOfDay() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val timers = TimerManager(app)
        val alarmTime = ZonedDateTime.now().minusHours(1)
        // an alarm keeps only its time of day: one whose time has passed today rings tomorrow
        timers.saveTimer(TimerEntry("ALARM", TimerEntry.TimerType.ALARM, alarmTime, true))
        timers.saveTimer(TimerEntry("ALARM_OFF", TimerEntry.TimerType.ALARM, alarmTime.plusHours(3), false))
        timers.saveTimer(TimerEntry("UNLOAD_PLAYER", TimerEntry.TimerType.UNLOAD_PLAYER, alarmTime.plusHours(3), true))

        timers.rescheduleAll()

        val tomorrow = alarmTime.truncatedTo(ChronoUnit.MINUTES).plusDays(1).toInstant().toEpochMilli()
        assertEquals(listOf(AlarmManager.RTC_WAKEUP to tomorrow), alarms.scheduledAlarms.map { it.type to it.triggerAtTime })
    }
}
