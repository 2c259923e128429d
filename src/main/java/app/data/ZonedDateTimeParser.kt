/*
 * Parses date-time text that has no zone and attaches the fixed zone from DateFormats. The text
 * goes through a LocalDateTimeParser, so both of its formats are accepted; getInstance builds a
 * new parser on each call.
 */
package app.data

import app.format.DateFormats
import java.time.DateTimeException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZonedDateTimeParser private constructor() {

    companion object {

        private val ISO_ZONED_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ISO_ZONED_DATE_TIME

        fun getInstance(): ZonedDateTimeParser {
            return ZonedDateTimeParser()
        }
    }

    private val localDateTimeParser = LocalDateTimeParser.create()

    fun parseZonedDateTime(s: String?): ZonedDateTime? {
        return if (s == null) null else {
            val local = localDateTimeParser.parseLocalDateTime(s)
            // Null input, text neither format accepts, and any DateTimeException thrown by
            // ZonedDateTime.of all give null.
            try {
                if (local == null) null else ZonedDateTime.of(local, DateFormats.zone)
            } catch (ex: DateTimeException) {
                null
            }
        }
    }

}
