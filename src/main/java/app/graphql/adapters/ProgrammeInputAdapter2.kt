package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.BroadcastItemsByChannelAndProgramQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes all five BroadcastItemsByChannelAndProgramQuery variables unconditionally. Reading always
 * throws.
 */
object ProgrammeInputAdapter2 : ResponseAdapter<BroadcastItemsByChannelAndProgramQuery> {
    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: BroadcastItemsByChannelAndProgramQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByChannelAndProgramQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: BroadcastItemsByChannelAndProgramQuery) {
        writer.n("channel")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.channel)
        writer.n("programme")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.programme)
        // orderBy and orderDirection go out under the snake_case keys order_by and
        // order_direction. page is written as an int.
        writer.n("order_by")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.orderBy)
        writer.n("order_direction")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.orderDirection)
        writer.n("page")
        Adapters.intAdapter.serialize(writer, customScalarAdapters, value.page)
    }
}
