/*
 * Converts domain values to and from strings. Zoned date-times use the shared ISO formatter from
 * DateFormats, broadcaster lists use comma-separated names, and TelroRo goes through one shared
 * Gson instance.
 */
package app.data

import app.format.DateFormats
import com.google.gson.Gson
import java.lang.reflect.Type
import java.time.ZonedDateTime
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.TelroRo

object ModelConverter {

    private var gson: Gson = Gson()

    @JvmStatic
    fun formatDateTime(time: ZonedDateTime?): String? {
        return time?.format(DateFormats.isoDateTimeFormatter)
    }

    @JvmStatic
    fun parseDateTime(s: String?): ZonedDateTime? {
        // Null gives null, but text that doesn't match the formatter throws DateTimeParseException
        // instead of returning null.
        return s?.let {
            ZonedDateTime.parse(it, DateFormats.isoDateTimeFormatter)
        }
    }

    fun splitBroadcasters(s: String?): List<Broadcaster>? {
        // Null or empty text gives null rather than an empty list; empty segments are skipped, so
        // a,,b gives two broadcasters, and spaces around names are kept.
        return if (null != s && s.isNotEmpty()) {
            val broadcasters = s.split(",")
            val result: MutableList<Broadcaster> = mutableListOf()
            for (broadcaster in broadcasters) {
                if (broadcaster.isNotEmpty()) {
                    result.add(Broadcaster(broadcaster))
                }
            }
            result
        } else null
    }

    fun joinBroadcasterNames(list: List<Broadcaster>?): String? {
        // A null list gives null and an empty list gives an empty string; names are joined with
        // commas and no spaces.
        return list?.map { broadcaster ->
            broadcaster.name
        }?.joinToString(",")
    }

    fun parseTelroRo(data: String): TelroRo {
        // The token's type argument is TelroRo?.
        val type: Type = TelroRoTypeToken().type;
        return gson.fromJson(data, type)
    }

    fun toJson2(track: TelroRo): String {
        return gson.toJson(track)
    }

}
