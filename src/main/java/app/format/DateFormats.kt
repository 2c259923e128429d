/*
 * Holds shared date and time formatters that print Dutch month and weekday names in Amsterdam
 * time, plus two that use device defaults. Every formatter has a zone attached, so an Instant can
 * be formatted directly without converting it first. DateTimeFormatter is immutable and
 * thread-safe, so these single instances can be used from any thread.
 */
package app.format

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormats {
    val locale: Locale = Locale("nl", "NL")
    val zone: ZoneId = ZoneId.of("Europe/Amsterdam")

    /**
     * A single y prints the year without padding, while yyyy in isoDateFormatter pads it to four
     * digits.
     */
    val shortIsoDateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("y-MM-dd").withLocale(locale).withZone(zone)
    val longDateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEEE, dd MMMM").withLocale(locale).withZone(zone)

    /**
     * HH gives the hour of day from 00 to 23.
     */
    val hourFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH").withLocale(locale).withZone(zone)

    val weekdayDateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEEE d MMM").withLocale(locale).withZone(zone)

    /**
     * uuuu is the proleptic year, which differs from yyyy only for years before year 1.
     */
    val shortWeekdayYearFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EE d MMMM uuuu").withLocale(locale).withZone(zone)

    val shortWeekdayFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EE d MMMM").withLocale(locale).withZone(zone)

    val compactDateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EE d MMM").withLocale(locale).withZone(zone)

    val compactYearFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EE d MMM uuuu").withLocale(locale).withZone(zone)

    val timeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm").withLocale(locale).withZone(zone)

    val dotTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH.mm").withLocale(locale).withZone(zone)

    val isoDateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(locale).withZone(zone)

    /**
     * ZZZZZ prints the offset as +HH:MM, or Z when the offset is zero, so output carries the
     * current Amsterdam offset.
     */
    val isoDateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ").withLocale(locale).withZone(zone)

    val isoDateTimeUnderscoreFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss").withLocale(locale).withZone(zone)

    // Uses the device's default locale and time zone.
    val systemDateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("d MMMM yyyy").withZone(ZoneId.systemDefault())

    /**
     * ZoneId.systemDefault() is read once, when this object is first initialised, so a later
     * device zone change is not picked up.
     */
    val systemTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())

}
