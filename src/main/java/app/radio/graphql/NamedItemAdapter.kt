package app.radio.graphql

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object NamedItemAdapter : ResponseAdapter<NamedItem> {
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedItem
    ) {
        NamedItemAdapter.writeFields(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NamedItem {
        var id: String? = null
        var slug: String? = null
        var name: String? = null

        while (true) {
            // Indices 0 to 2 follow the order of fieldNames, so reordering that list swaps fields.
            // Any other result ends the loop, leaving fields never read as null. A repeated field
            // keeps its last value.
            when (reader.selectName(NamedItemAdapter.fieldNames)) {
                0 -> id = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    name = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> return NamedItem(
                    id = id,
                    slug = slug,
                    name = name
                )
            }
        }
    }

    /**
     * Writes only name/value pairs and never opens or closes an object, so the caller must already
     * be inside one.
     */
    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedItem) {
        writer.name("id")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("slug")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("name")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val fieldNames = listOf("id", "slug", "name")
}
