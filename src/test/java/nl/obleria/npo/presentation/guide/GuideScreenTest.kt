package nl.obleria.npo.presentation.guide

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import java.time.ZonedDateTime
import app.format.DateFormats
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.start.AppHost
import nl.obleria.npo.start.govolteEvents
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class GuideScreenTest {
    /** The guide from the More menu lists today's broadcasts; another day picked in the date picker reloads the list. */
    @Test
    fun theGuideShowsTheChosenDaysBroadcastsAndSwitchingDaysReloads() {
        val host = AppHost().start()
        host.openFromMore("Gids")
        host.until { host.texts().containsAll(listOf("Vandaag", "De Ochtendshow", "Middag met Mila", "Avondklanken")) }

        // Tomorrow (or yesterday, when tomorrow is in another month) lists that day's broadcasts, a morning show among
        // them; which others follows the hour, so the rows' times ("from - until") show that the list is that day's.
        val today = ZonedDateTime.now(DateFormats.zone)
        val tomorrow = today.plusDays(1).monthValue == today.monthValue
        val day = if (tomorrow) today.plusDays(1) else today.minusDays(1)
        host.tap("Vandaag")
        host.until { host.roots().size > 1 && pickDay(host.roots().last(), day.dayOfMonth.toString()) }
        host.tap("OK")
        val times = { host.texts().filter { " - " in it } }
        host.until {
            (if (tomorrow) "Morgen" else "Gisteren") in host.texts() && "De Ochtendshow" in host.texts() &&
                times().isNotEmpty() && times().all { it.startsWith(DateFormats.weekdayDateFormatter.format(day) + " - ") }
        }
        // the picked day reaches the collector as the guide's filter, named as the guide names the day
        val label = if (tomorrow) "morgen" else "gisteren"
        assertEquals(listOf("click index/gids-gemist $label filteren"), host.govolteEvents(servers.servers, "click index/gids-gemist "))
    }

    /** Taps a day of the date picker's month grid, as a user does. */
    private fun pickDay(view: View, day: String): Boolean {
        if (view is GridView && view.isShown) {
            for (i in 0 until view.childCount) {
                val cell = view.getChildAt(i)
                if (cell is TextView && cell.text.toString() == day) {
                    val position = view.getPositionForView(cell)
                    return view.performItemClick(cell, position, view.adapter.getItemId(position))
                }
            }
        }
        return view is ViewGroup && (0 until view.childCount).any { pickDay(view.getChildAt(it), day) }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
