/*
 * Writes the variables of BroadcastItemsByDateAndProgramQuery as JSON object fields, in the order
 * channel, date, program, page, and refuses to read them back. toJson only forwards to writeValue,
 * which names each key and hands its value to the matching scalar adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Optional
import app.graphql.BroadcastItemsByDateAndProgramQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BroadcastItemsByDateAndProgramVariablesAdapter : Adapter<BroadcastItemsByDateAndProgramQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByDateAndProgramQuery {
        // Variables are only ever sent, so reading this type is rejected outright.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsByDateAndProgramQuery) {
        writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
    }

    /**
     * Writes names and values only; the caller must already have opened the enclosing JSON object.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsByDateAndProgramQuery) {
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)

        // Only a Optional.Present is sent. Any other date leaves the "date" key out entirely.
        if (value.date is Optional.Present) {
            writer.name("date")
            // present() unwraps the Optional.Present and writes what it holds, so a present null
            // comes out as JSON null, for example {"channel":"a","program":null,"page":1} when
            // date is absent.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.date)
        }

        // "program" follows the same rule as "date": it is omitted unless it holds a
        // Optional.Present.
        if (value.program is Optional.Present) {
            writer.name("program")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.program)        }

        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
