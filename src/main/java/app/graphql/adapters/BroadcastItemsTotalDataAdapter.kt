package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.BroadcastItemsTotalQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Top-level data for BroadcastItemsTotalQuery; only "radio_broadcast_items" is read.
 */
object BroadcastItemsTotalDataAdapter : Adapter<BroadcastItemsTotalQuery.Data> {
    private val RESPONSE_NAMES = listOf("radio_broadcast_items")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BroadcastItemsTotalQuery.Data {
        var broadcastItems: BroadcastItemsTotalQuery.RadioBroadcastItems? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null or missing "radio_broadcast_items" leaves broadcastItems null.
                // BroadcastItemsTotalRadioBroadcastItemsAdapter is only applied to an object.
                0 -> broadcastItems = BroadcastItemsTotalRadioBroadcastItemsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BroadcastItemsTotalQuery.Data(
            broadcastItems = broadcastItems
        )
    }

    override fun toJson(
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
        // Uses the same BroadcastItemsTotalRadioBroadcastItemsAdapter.obj().nullable() chain as the read, so what is written
        // reads back the same.
        BroadcastItemsTotalRadioBroadcastItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.broadcastItems)
    }
}
