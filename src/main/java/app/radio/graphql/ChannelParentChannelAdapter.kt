/*
 * Converts a parent channel's id, slug and name, each optional, between JSON and
 * ChannelFields.ParentChannel. NullableStringAdapter handles each value in both directions, and
 * the object braces are left to whoever wraps this adapter.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ChannelParentChannelAdapter : Adapter<ChannelFields.ParentChannel> {
    /**
     * Index 0 is "id", 1 is "slug" and 2 is "name", matching fromJson's branches; toJson writes
     * the keys in the same order.
     */
    private val FIELD_NAMES: List<String> = listOf("id", "slug", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelFields.ParentChannel {
        var id: String? = null
        var slug: String? = null
        var name: String? = null

        // Stops once selectName reports no further listed key, and fields it never saw stay null.
        // For example, only "slug":"x" gives ParentChannel(id = null, slug = "x", name = null).
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ChannelFields.ParentChannel(
            id = id,
            slug = slug,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelFields.ParentChannel) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
