package app.graphql.adapters

import app.graphql.BroadcastItemsByDateAndProgramQuery.Item
import app.radio.graphql.RadioBroadcastItemFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An Item holds its __typename plus the RadioBroadcastItemFieldsAdapter fields, and both come from the same JSON
 * object.
 */
object BroadcastItemsByDateAndProgramItemAdapter : Adapter<Item> {

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
        var typename: String? = null

        // Only __typename is taken in this pass. The other keys are skipped and left for
        // RadioBroadcastItemFieldsAdapter.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads its fields from the same object
        reader.rewind()
        val radioBroadcastItemFields = RadioBroadcastItemFieldsAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename throws NullPointerException, so the field is required.
        return Item(
            typename = typename!!,
            radioBroadcastItemFields = radioBroadcastItemFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment fields are added next to __typename in the same object.
        RadioBroadcastItemFieldsAdapter.toJson(writer, customScalarAdapters, value.radioBroadcastItemFields)
    }

}
