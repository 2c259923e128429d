/*
 * Parses date-time text that carries no zone into a LocalDateTime, trying the ISO local format
 * first and then the space-separated pattern yyyy-MM-dd HH:mm:ss. Instances come only from
 * create(), and both formatters are shared through the companion.
 */
package app.data

import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

class LocalDateTimeParser private constructor() {

    companion object {

        private val ISO_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

        private val PATTERN_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        fun create(): LocalDateTimeParser {
            return LocalDateTimeParser()
        }
    }

    /**
     * Returns null for null input or when neither format matches; text like yyyy-MM-ddTHH:mm:ss
     * matches the ISO form, and the same text with a space in place of T matches the pattern.
     */
    fun parseLocalDateTime(s: String?): LocalDateTime? {
        return if (s == null) null else {
            val parsed: TemporalAccessor? = try {
                ISO_FORMATTER.parse(s)
            } catch (ex: DateTimeException) {
                // Try another format...
                try {
                    PATTERN_FORMATTER.parse(s)
                } catch (ex: DateTimeException) {
                    null
                }
            }
            // This return leaves the whole function, handing back the LocalDateTime, or null when
            // both parses failed.
            return if (parsed != null) {
                LocalDateTime.from(parsed)
            } else null
        }
    }

}
