package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Handles the parent channel object, which has only id, slug and name. Each of them may be null.
 */
object NamedItemAdapter2 : x5.a_2<ChannelFields.ParentChannel> {
    private val FIELD_NAMES: List<String> = listOf("id", "slug", "name")

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelFields.ParentChannel {
        var id: String? = null
        var slug: String? = null
        var name: String? = null

        // Keys may arrive in any order, because each one is matched by its index in FIELD_NAMES.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = x5.b_2.i.b(reader, customScalarAdapters)
                1 -> slug = x5.b_2.i.b(reader, customScalarAdapters)
                2 -> name = x5.b_2.i.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ChannelFields.ParentChannel(
            id = id,
            slug = slug,
            name = name
        )
    }

    override fun a(writer: b6.d_2, customScalarAdapters: CustomScalarAdapters, value: ChannelFields.ParentChannel) {
        writer.n("id")
        x5.b_2.i.a(writer, customScalarAdapters, value.id)

        writer.n("slug")
        x5.b_2.i.a(writer, customScalarAdapters, value.slug)

        writer.n("name")
        x5.b_2.i.a(writer, customScalarAdapters, value.name)
    }
}
