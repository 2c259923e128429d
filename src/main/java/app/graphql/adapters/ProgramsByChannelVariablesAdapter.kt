/*
 * Writes the four ProgramsByChannelQuery variables as JSON fields (channel, order_by,
 * order_direction and limit) and rejects reading them; toJson forwards to writeValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.ProgramsByChannelQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProgramsByChannelVariablesAdapter : Adapter<ProgramsByChannelQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsByChannelQuery {
        // Reading the variables back is not supported and throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsByChannelQuery) {
        writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsByChannelQuery) {
        // All four keys are written every time, in this fixed order and with none of them
        // optional, into an object the caller has already opened.
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)

        writer.name("order_by")
        // orderBy and orderDirection are written as plain strings under the snake_case keys
        // order_by and order_direction.
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)

        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)

        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    }
}
