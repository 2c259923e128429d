/*
 * Converts a child channel's id, slug and name, all nullable, between JSON and
 * ChannelFields.ChildChannel. toJson hands the whole job to writeFields, which writes the three
 * keys in order into an object the caller has opened. fromJson reads the keys back by matching
 * them against fieldNames.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ChannelChildChannelAdapter : Adapter<ChannelFields.ChildChannel> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChannelFields.ChildChannel
    ) {
        ChannelChildChannelAdapter.writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChannelFields.ChildChannel {
        var id: String? = null
        var slug: String? = null
        var name: String? = null

        while (true) {
            // fieldNames is declared at the end of the object, but it is set during the object's
            // initialisation, before any outside call reaches this line.
            when (reader.selectName(ChannelChildChannelAdapter.fieldNames)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> return ChannelFields.ChildChannel(
                    id = id,
                    slug = slug,
                    name = name
                )
            }
        }
    }

    /**
     * Writes no braces, so it adds a child channel's keys to whatever object the caller has
     * already opened.
     */
    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelFields.ChildChannel) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val fieldNames = listOf("id", "slug", "name")
}
