package nl.obleria.npo.presentation.sleeptimer

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import app.sleeptimer.di.TimerAppUpdatedReceiverInjector
import app.sleeptimer.di.TimerBootReceiverInjector
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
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
 * Until the app's component is in the build, this application gives the timer receivers their
 * component, which injects the program's own TimerManager as the component does.
 */
class TimerTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = object : GeneratedComponent, TimerBootReceiverInjector, TimerAppUpdatedReceiverInjector {
        override fun injectTimerBootReceiver(timerBootReceiver: TimerBootReceiver) {
            timerBootReceiver.timerRepository = TimerManager(this@TimerTestApp)
        }

        override fun injectTimerAppUpdatedReceiver(timerAppUpdatedReceiver: TimerAppUpdatedReceiver) {
            timerAppUpdatedReceiver.timerRepository = TimerManager(this@TimerTestApp)
        }
    }

    override fun generatedComponent(): Any = component
}

/**
 * A restart loses the alarms: the boot broadcast, delivered to the manifest's receiver, schedules
 * the saved timers again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TimerTestApp::class)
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
    }

    @Test
    fun aDisabledTimerStaysOffAfterAnAppUpdate() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val timers = TimerManager(app)
        val chartAlert = ZonedDateTime.now().plusHours(2)
        timers.saveTimer(TimerEntry("ALARM", TimerEntry.TimerType.ALARM, ZonedDateTime.now().plusHours(1), false))
        timers.saveTimer(TimerEntry("CHART_ALERT", TimerEntry.TimerType.CHART_ALERT, chartAlert, true))

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(listOf(chartAlert.toInstant().toEpochMilli()), alarms.scheduledAlarms.map { it.triggerAtTime })
    }
}
