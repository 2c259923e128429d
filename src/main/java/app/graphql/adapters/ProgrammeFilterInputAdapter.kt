package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.DateValue
import app.apollo.ResponseAdapter
import app.graphql.ProgrammeFilterInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only adapter for ProgrammeFilterInput variables. fromResponse always throws.
 */
object ProgrammeFilterInputAdapter : ResponseAdapter<ProgrammeFilterInput> {

    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgrammeFilterInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toResponse(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgrammeFilterInput) {
        writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgrammeFilterInput) {
        // The first four keys are always written, whatever their values.
        writer.name("channel")
        Adapters.stringAdapter.toResponse(writer, customScalarAdapters, value.channel)

        writer.name("dateRange")
        Adapters.stringAdapter.toResponse(writer, customScalarAdapters, value.dateRange)

        writer.name("page")
        Adapters.intAdapter.toResponse(writer, customScalarAdapters, value.page)

        writer.name("limit")
        Adapters.intAdapter.toResponse(writer, customScalarAdapters, value.limit)

        // "withClassicalData" carries its own value only when it holds a DateValue.Custom.
        if(value.withClassicalData is DateValue.Custom<*>) {
            writer.name("withClassicalData")
            Adapters.dateValueAdapter<Boolean>(Adapters.booleanScalarAdapter).writeValue(writer, customScalarAdapters, value.withClassicalData)
        }else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
            writer.name("withClassicalData")
            Adapters.booleanScalarAdapter.write(writer, customScalarAdapters, false)
        }
    }
}
