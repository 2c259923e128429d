package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.GetHomeContentQuery
import app.radio.graphql.RadioBroadcastItemFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a RadioBroadcastItem as "__typename" plus the RadioBroadcastItemFieldsAdapter fields from the same JSON
 * object.
 */
object GetHomeContentRadioBroadcastItemAdapter : Adapter<GetHomeContentQuery.RadioBroadcastItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetHomeContentQuery.RadioBroadcastItem {
        var typeName: String? = null
        // Only "__typename" is picked out here. Everything else is left for RadioBroadcastItemFieldsAdapter after
        // the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        val radioBroadcastItemFields = RadioBroadcastItemFieldsAdapter.fromJson(reader, customScalarAdapters)
        // Throws NullPointerException when "__typename" was absent from the object.
        return GetHomeContentQuery.RadioBroadcastItem(
            typename = typeName!!,
            radioBroadcastItemFields = radioBroadcastItemFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHomeContentQuery.RadioBroadcastItem
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.RadioBroadcastItem){
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The RadioBroadcastItemFieldsAdapter fields are written flat into this object after "__typename".
        RadioBroadcastItemFieldsAdapter.toJson(writer, customScalarAdapters, value.radioBroadcastItemFields)
    }
}
