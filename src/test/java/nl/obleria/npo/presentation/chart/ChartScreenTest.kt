package nl.obleria.npo.presentation.chart

import android.app.AlarmManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.DateFormats
import app.resources.ViewIds
import java.time.Instant
import java.time.LocalTime
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.R
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** The chart from the home screen's event banner: its tracks, and a subscription that sets an alarm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1200dp")
class ChartScreenTest {

    @Test
    fun chartShowsTracksAndSubscriptionSchedulesAlarm() {
        val host = AppHost().start()
        // Five minutes before the track's air time (20:00 in the stand-in's chart).
        val trigger = Instant.ofEpochMilli(subscribeToTheChartsUpcomingTrack(host)).atZone(DateFormats.zone)
        assertEquals(LocalTime.of(19, 55), trigger.toLocalTime())
        // back at the top: number 1 this week, number 2 the week before
        val list = host.top.findViewById<RecyclerView>(R.id.chartList)
        list.scrollToPosition(0)
        host.until { "De lange weg" in host.texts(list) }
        val climbed = host.row("De lange weg").contentDescription.toString()
        assertTrue(climbed, climbed.endsWith("1 plaatsen gestegen"))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/**
 * Opens the chart from home's banner, shows its tracks and subscribes to the one still to air;
 * gives the time of the alarm that the subscription sets.
 */
internal fun subscribeToTheChartsUpcomingTrack(host: AppHost): Long {
    host.until { "Stem op jouw Top 40" in host.texts() }
    host.tap("Stem op jouw Top 40")
    host.until { host.top.findViewById<RecyclerView>(R.id.chartList) != null }
    val list = host.top.findViewById<RecyclerView>(R.id.chartList)
    host.until { "De lange weg" in rowTexts(list) }
    list.scrollToPosition(list.adapter!!.itemCount - 1)
    host.settle(500)
    assertTrue("Terug naar huis" in rowTexts(list))

    val bell = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(ViewIds.profile_button) }
        .single { it != null && it.isShown }
    // The user has let the app set exact alarms (the chart asks first where it may not).
    ShadowAlarmManager.setCanScheduleExactAlarms(true)
    bell.performClick()
    // The first subscription asks for notifications; turning them on subscribes at once.
    host.until { "Aanzetten" in host.texts() }
    host.tap("Aanzetten")
    val alarms = shadowOf(host.app.getSystemService(AlarmManager::class.java))
    host.until { alarms.scheduledAlarms.isNotEmpty() }
    return alarms.scheduledAlarms.single().triggerAtTime
}

private fun rowTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { rowTexts(view.getChildAt(it)) }
    else -> emptyList()
}

