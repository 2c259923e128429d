/*
 * Formats a ZonedDateTime as time with the shared DateFormats formatters, optionally appending a
 * raw suffix.
 */
package app.fullscreen

import app.format.DateFormats
import java.time.ZonedDateTime

object DateFormatter {
    fun formatDate(date: ZonedDateTime): String = DateFormats.timeFormatter.format(date)

    fun formatDateWithSuffix(date: ZonedDateTime, suffix: String) =
        "${DateFormats.dotTimeFormatter.format(date)}$suffix"
}
