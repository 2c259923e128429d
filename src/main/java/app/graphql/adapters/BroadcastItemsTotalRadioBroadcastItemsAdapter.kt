package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.BroadcastItemsTotalQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object BroadcastItemsTotalRadioBroadcastItemsAdapter : Adapter<BroadcastItemsTotalQuery.RadioBroadcastItems> {
    private val FIELD_NAMES = listOf("total")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsTotalQuery.RadioBroadcastItems {
        var total: Int? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // total is required. A missing or null "total" makes !! throw NullPointerException, unlike
        // the nullable fields in the other adapters here.
        return BroadcastItemsTotalQuery.RadioBroadcastItems(total!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsTotalQuery.RadioBroadcastItems) {
        writer.name("total")
        // Always written, since the value is non-null after reading.
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}
