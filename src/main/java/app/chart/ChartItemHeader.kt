/*
 * Turns a nullable date-time into a chart header label made of weekday text and a one-hour range
 * such as 14:00-15:00. A null date-time gives an empty string.
 */
package app.chart

import android.content.Context
import app.format.DateFormats
import app.resources.StringIds
import app.text2.Capitalizer.capitalize
import nl.obleria.npo.domain.model.BaseChartItem
import java.time.ZonedDateTime

data class ChartItemHeader(val dateTime: ZonedDateTime?) : BaseChartItem {
    fun toDisplayString(context: Context): String {
        if (dateTime == null) return ""
        val weekday = dateTime.format(DateFormats.weekdayDateFormatter)
        val startHour = dateTime.format(DateFormats.hourFormatter)
        val endHour = dateTime.plusHours(1).format(DateFormats.hourFormatter)
        // Capitalizes the filled-in format string, then removes every period from the whole label.
        return context.getString(StringIds.chartHeaderFormat, weekday, "$startHour:00-$endHour:00").capitalize().replace(".", "")
    }
}
