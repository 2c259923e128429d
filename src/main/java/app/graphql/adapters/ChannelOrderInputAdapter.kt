package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.ProgramsByChannelQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes ProgramsByChannelQuery as request variables. It is write-only, so reading one from a
 * response always throws.
 */
object ChannelOrderInputAdapter : ResponseAdapter<ProgramsByChannelQuery> {

    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsByChannelQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toResponse(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsByChannelQuery) {
        writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
    }

    /**
     * All four keys are always written, in this order. No object begin or end is emitted, so the
     * enclosing object must already be open.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsByChannelQuery) {
        writer.name("channel")
        Adapters.stringAdapter.toResponse(writer, customScalarAdapters, value.channel)

        writer.name("order_by")
        Adapters.stringAdapter.toResponse(writer, customScalarAdapters, value.orderBy)

        writer.name("order_direction")
        Adapters.stringAdapter.toResponse(writer, customScalarAdapters, value.orderDirection)

        writer.name("limit")
        Adapters.intAdapter.toResponse(writer, customScalarAdapters, value.limit)
    }
}
