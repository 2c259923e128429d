/*
 * Maps a RadioProgrammes2 entry to and from JSON as three optional string fields, id, name and
 * slug, each read or written with NullableStringAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetClassicalConcertByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalConcertByIdRadioProgrammes2Adapter : Adapter<GetClassicalConcertByIdQuery.RadioProgrammes2> {
    private val RESPONSE_NAMES = listOf("id", "name", "slug")


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClassicalConcertByIdQuery.RadioProgrammes2 {
        var _id: String? = null
        var _name: String? = null
        var _slug: String? = null
        // Keys may arrive in any order, and any that are missing stay null. For example,
        // {"slug":"a","id":"7"} gives id "7", name null and slug "a".
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The arguments are positional, so this order must match the id, name, slug parameter
        // order of the RadioProgrammes2 constructor.
        return GetClassicalConcertByIdQuery.RadioProgrammes2(
            _id,
            _name,
            _slug
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.RadioProgrammes2
    ) {
        // All three keys are always written, and a null value is written as JSON null rather than
        // left out.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
}
