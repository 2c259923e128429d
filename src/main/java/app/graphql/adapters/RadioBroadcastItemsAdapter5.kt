package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.BroadcastItemsTotalQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Top-level data for BroadcastItemsTotalQuery; only "radio_broadcast_items" is read.
 */
object RadioBroadcastItemsAdapter5 : ResponseAdapter<BroadcastItemsTotalQuery.Data> {
    private val RESPONSE_NAMES = listOf("radio_broadcast_items")

    override fun fromResponse(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BroadcastItemsTotalQuery.Data {
        var broadcastItems: BroadcastItemsTotalQuery.RadioBroadcastItems? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null or missing "radio_broadcast_items" leaves broadcastItems null.
                // TotalAdapter2 is only applied to an object.
                0 -> broadcastItems = Adapters.nullable(Adapters.obj(TotalAdapter2, false)).fromResponse(reader, customScalarAdapters)
                else -> break
            }
        }
        return BroadcastItemsTotalQuery.Data(
            broadcastItems = broadcastItems
        )
    }

    override fun toResponse(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BroadcastItemsTotalQuery.Data,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BroadcastItemsTotalQuery.Data,
    ) {
        writer.name("radio_broadcast_items")
        // Uses the same nullable(obj(TotalAdapter2, false)) chain as the read, so what is written
        // reads back the same.
        Adapters.nullable(Adapters.obj(TotalAdapter2, false)).toResponse(writer, customScalarAdapters, value.broadcastItems)
    }
}
