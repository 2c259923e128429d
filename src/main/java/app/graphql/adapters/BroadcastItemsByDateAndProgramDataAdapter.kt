package app.graphql.adapters

import app.graphql.BroadcastItemsByDateAndProgramQuery.Data
import app.graphql.BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Root adapter for the broadcast-items query. Only radio_broadcast_items is read, and other keys
 * are skipped.
 */
object BroadcastItemsByDateAndProgramDataAdapter : Adapter<Data> {

    private val RESPONSE_NAMES: List<String> = listOf(
        "radio_broadcast_items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var radioBroadcastItems: RadioBroadcastItems? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BroadcastItemsByDateAndProgramRadioBroadcastItemsAdapter parses the nested object unbuffered, in one pass. A null or
                // missing value leaves radioBroadcastItems null.
                0 -> radioBroadcastItems = BroadcastItemsByDateAndProgramRadioBroadcastItemsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(radioBroadcastItems)
    }

    /**
     * Writes one pair, and the enclosing object is opened by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("radio_broadcast_items")
        BroadcastItemsByDateAndProgramRadioBroadcastItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcastItems)
    }

}
