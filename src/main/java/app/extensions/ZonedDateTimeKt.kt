/*
 * Classifies a date against the current time in DateFormats.zone and formats it as tomorrow,
 * today, yesterday or a title-cased formatted date. Trailing periods are trimmed.
 */
package app.extensions

import android.content.Context

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import app.format.DateFormats
import app.resources.StringIds

val ZonedDateTime.isThisYear: Boolean
    get() = year == ZonedDateTime.now(DateFormats.zone).year

val ZonedDateTime.isToday: Boolean
    get() {
        val now = ZonedDateTime.now(DateFormats.zone)
        // Compares the receiver's own year and day of year with those of now. This works only when
        // the receiver is in the same zone, because its fields are not converted.
        return year == now.year && dayOfYear == now.dayOfYear
    }

val ZonedDateTime.isYesterday: Boolean
    get() {
        // Yesterday plus one day is today. For example, 31 Dec + 1 day = 1 Jan of the next year,
        // so the year boundary works.
        val nextDay = plusDays(1)
        return nextDay.isToday
    }

val ZonedDateTime.isTomorrow: Boolean
    get() {
        val previousDay = minusDays(1)
        return previousDay.isToday
    }

fun ZonedDateTime.formatRelativeDate(
    context: Context,
    dateFormat: DateTimeFormatter,
): String {
    val date = when {
        isTomorrow -> context.getString(StringIds.dateTomorrow)
        isToday -> context.getString(StringIds.dateToday)
        isYesterday -> context.getString(StringIds.dateYesterday)
        else -> dateFormat.format(this).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(DateFormats.locale) else it.toString()
        }
    }

    // A trailing period is dropped. An empty formatted string makes last() throw
    // NoSuchElementException.
    return if (date.last() == '.') date.dropLast(1) else date
}
