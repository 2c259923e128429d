package nl.obleria.npo.presentation.sleeptimer

import android.app.AlarmManager
import android.content.Intent
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.chart.subscribeToTheChartsUpcomingTrack
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A chart alert the user subscribed to outlives what clears the device's alarms: the system's
 * broadcast after a restart, and after an update of the app, reaches the manifest's receivers,
 * which set it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1200dp")
class TimerRescheduleAppTest {

    @Test
    fun aRestartAndAnAppUpdateSetTheSubscribedChartAlertAgain() {
        val host = AppHost().start()
        val trigger = subscribeToTheChartsUpcomingTrack(host)
        val manager = host.app.getSystemService(AlarmManager::class.java)
        val alarms = shadowOf(manager)

        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED)) {
            alarms.scheduledAlarms.forEach { manager.cancel(it.operation) }
            host.app.sendBroadcast(Intent(action))
            host.until { alarms.scheduledAlarms.isNotEmpty() }
            assertEquals(listOf(trigger), alarms.scheduledAlarms.map { it.triggerAtTime })
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
