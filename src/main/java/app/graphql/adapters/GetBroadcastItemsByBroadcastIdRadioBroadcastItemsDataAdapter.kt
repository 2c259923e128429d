/*
 * Converts RadioBroadcastItemsData to and from JSON under its single key radio_broadcast_items.
 * The list is passed through GetBroadcastItemsByBroadcastIdRadioBroadcastItemAdapter wrapped with
 * obj(true), which buffers each element object before the item adapter reads it. That adapter
 * calls rewind on the reader, which relies on this buffering. A missing key leaves
 * radioBroadcastItems null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetBroadcastItemsByBroadcastIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetBroadcastItemsByBroadcastIdRadioBroadcastItemsDataAdapter : Adapter<GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData> {
    private val RESPONSE_NAMES = listOf("radio_broadcast_items")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData {
        var radioBroadcastItems: List<GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both the list and each element may be null; non-null elements are read by
                // GetBroadcastItemsByBroadcastIdRadioBroadcastItemAdapter.
                0 -> radioBroadcastItems = GetBroadcastItemsByBroadcastIdRadioBroadcastItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData(
            radioBroadcastItems = radioBroadcastItems
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData) {
        writer.name("radio_broadcast_items")
        // The wrapper chain matches fromJson, so writing mirrors reading: an empty list is written
        // as [], a null list as null, and a null element as null in its place.
        GetBroadcastItemsByBroadcastIdRadioBroadcastItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.radioBroadcastItems)
    }
}
