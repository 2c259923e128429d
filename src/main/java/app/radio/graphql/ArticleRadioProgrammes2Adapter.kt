/*
 * Converts an article's radio programme reference (id, name, slug and a list of broadcasters)
 * between JSON and ArticleFields.RadioProgrammes2. fromJson collects the four values in locals
 * while selectName reports listed keys, then builds the object. toJson writes them back in list
 * order. Each broadcaster element is handed to ArticleCoreBroadcasterAdapter, so this adapter owns
 * only the outer keys. All four fields are nullable, so no key is required.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ArticleRadioProgrammes2Adapter : Adapter<ArticleFields.RadioProgrammes2> {
    /**
     * Positions here are the branch numbers in fromJson, so "core_broadcasters" is 3.
     */
    private val RESPONSE_NAMES = listOf("id", "name", "slug", "core_broadcasters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleFields.RadioProgrammes2 {
        var id: String? = null
        var name: String? = null
        var slug: String? = null
        var coreBroadcasters: List<ArticleFields.CoreBroadcaster?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) supplies each element's braces. The inner nullable() admits null
                // entries, as in [{"name":"A"}, null], and the outer one admits a null list. A
                // list key that never appears leaves the local null.
                3 -> coreBroadcasters = ArticleCoreBroadcasterAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ArticleFields.RadioProgrammes2(
                id = id,
                name = name,
                slug = slug,
                coreBroadcasters = coreBroadcasters
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleFields.RadioProgrammes2) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("core_broadcasters")
        // Uses the same chain as the read, so a null list is written as JSON null and null entries
        // keep their place.
        ArticleCoreBroadcasterAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)
    }
}
