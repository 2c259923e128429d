package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetBroadcastItemsByBroadcastIdQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object RadioBroadcastItemsAdapter : ResponseAdapter<GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData> {
    private val RESPONSE_NAMES = listOf("radio_broadcast_items")
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData {
        var radioBroadcastItems: List<GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both the list and each element may be null; non-null elements are read by
                // TypedFragmentAdapter.
                0 -> radioBroadcastItems = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.typed(TypedFragmentAdapter, true)))).fromResponse(reader, customScalarAdapters)
                else -> break
            }
        }
        // If radio_broadcast_items is missing, the result holds null, not an empty list.
        return GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData(
            radioBroadcastItems = radioBroadcastItems
        )
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData) {
        writer.name("radio_broadcast_items")
        // The writer repeats the reader's wrapper chain, including the true argument to typed, so
        // both sides agree on shape.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.typed(TypedFragmentAdapter, true)))).toResponse(writer, customScalarAdapters, value.radioBroadcastItems)
    }
}
