/*
 * Reads and writes ProgramBroadcastItemByIdQuery.Item by splitting one JSON object into its
 * __typename and the RadioBroadcastItemFields fragment. toJson forwards to write, which puts both
 * into one flat object, and fromJson needs a reader that supports rewind because it passes over
 * the object twice.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.ProgramBroadcastItemByIdQuery
import app.radio.graphql.RadioBroadcastItemFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Item combines __typename with fragment fields that RadioBroadcastItemFieldsAdapter parses from the same JSON
 * object.
 */
object ProgramBroadcastItemByIdItemAdapter : Adapter<ProgramBroadcastItemByIdQuery.Item> {
    /**
     * Only __typename is matched in the first pass, and selectName skips every other key, so those
     * are read only after the rewind.
     */
    private val FIELD_NAMES = listOf("__typename")
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgramBroadcastItemByIdQuery.Item
    ) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramBroadcastItemByIdQuery.Item {
        var typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A missing __typename leaves typename null, and typename!! below then throws
                // NullPointerException.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read from the same object, so start over from its beginning
        reader.rewind()
        val radioBroadcastItemFields = RadioBroadcastItemFieldsAdapter.fromJson(reader, customScalarAdapters)

        return ProgramBroadcastItemByIdQuery.Item(
            typename = typename!!,
            radioBroadcastItemFields = radioBroadcastItemFields
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramBroadcastItemByIdQuery.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment fields are written after __typename with no nested key, the same layout
        // fromJson reads from one object.
        RadioBroadcastItemFieldsAdapter.toJson(writer, customScalarAdapters, value.radioBroadcastItemFields)
    }
}
