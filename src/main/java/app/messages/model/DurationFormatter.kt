/*
 * Formats second counts as readable hour-and-minute text and parses colon-separated durations back
 * into seconds. The two formatters are independent: formatHoursAndMinutes rounds leftover seconds
 * up to the next minute, while formatDurationSeconds drops them. Null, blank or malformed input
 * gives null rather than an exception.
 */
package app.messages.model

import java.time.Duration
import kotlin.math.ceil

object DurationFormatter {

    fun formatHoursAndMinutes(seconds: Long?): String? {
        if (seconds == null) return null

        // Integer division keeps whole hours; the remainder is divided as a double so that ceil
        // can round any leftover seconds up. For example, 125 s gives 0 hours and ceil(2.08) = 3
        // minutes.
        var hours = (seconds / 3600).toInt()
        var minutes = ceil(((seconds % 3600) / 60.0)).toInt()

        // Rounding the minutes up can reach a full hour
        if (minutes == 60) {
            minutes = 0
            hours += 1
        }

        return when {
            hours < 1 -> String.format("%1dminuten", minutes)
            minutes == 0 -> String.format("%1duur", hours)
            else -> String.format(
                "%1duur en %2dminuten",
                hours,
                minutes
            )
        }
    }

    fun formatDurationSeconds(durationSeconds: Long): String {
        var duration = Duration.ofSeconds(durationSeconds)
        // Negative input is clamped to zero, so the result shows "0min" instead of negative parts.
        if (duration.isNegative) {
            duration = Duration.ZERO
        }

        // toHoursPart is the hours within a day (0 to 23), and leftover seconds are dropped. For
        // example, 5405 s gives 1 and 30, so "1u 30min".
        val hoursPart = duration.toHoursPart()
        val minutesPart = duration.toMinutesPart()

        return when {
            hoursPart < 1 -> String.format("%1dmin", minutesPart)
            minutesPart == 0 -> String.format("%1du", hoursPart)
            else -> String.format(
                "%1du %2dmin",
                hoursPart,
                minutesPart
            )
        }
    }

    fun parseDurationSeconds(duration: String?): Long? {
        try {
            if (duration == null || duration.isBlank()) return null

            val intervals = duration.split(':')

            // Exactly hours:minutes:seconds is required. For example, "01:30:05" gives 3600 + 1800
            // + 5 = 5405.
            if (intervals.size != 3) return null

            return (
                    intervals[0].toLong() * 3600 +
                            intervals[1].toLong() * 60 +
                            intervals[2].toLong()
                    )
        } catch (e: Exception) {
            // A non-numeric part throws NumberFormatException from toLong, which lands here as
            // null.
            return null
        }
    }
}
