package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.DateValue
import app.apollo.ResponseAdapter
import app.graphql.BroadcastItemsByDateAndProgramQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only variables adapter for BroadcastItemsByDateAndProgramQuery. fromResponse always
 * throws.
 */
object ScheduleQueryAdapter : ResponseAdapter<BroadcastItemsByDateAndProgramQuery> {

    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByDateAndProgramQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toResponse(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsByDateAndProgramQuery) {
        writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsByDateAndProgramQuery) {
        writer.name("channel")
        Adapters.stringAdapter.toResponse(writer, customScalarAdapters, value.channel)

        // Only a DateValue.Custom is sent. Any other date leaves the "date" key out entirely.
        if (value.date is DateValue.Custom<*>) {
            writer.name("date")
            Adapters.dateValueAdapter<String>(Adapters.stringScalarAdapter).writeValue(writer, customScalarAdapters, value.date)
        }

        // "program" follows the same rule as "date": it is omitted unless it holds a
        // DateValue.Custom.
        if (value.program is DateValue.Custom<*>) {
            writer.name("program")
            Adapters.dateValueAdapter<String>(Adapters.stringScalarAdapter).writeValue(writer, customScalarAdapters, value.program)        }

        // "channel" and "page" have no such check and are always written.
        writer.name("page")
        Adapters.intAdapter.toResponse(writer, customScalarAdapters, value.page)
    }
}
