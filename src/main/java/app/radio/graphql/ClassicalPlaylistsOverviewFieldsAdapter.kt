/*
 * Converts a playlist summary, ClassicalPlaylistsOverviewFields, which has a nullable id and
 * description and a required published flag. fromJson gathers the three values by name in any
 * order, and toJson writes them back in list order.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalPlaylistsOverviewFieldsAdapter : Adapter<ClassicalPlaylistsOverviewFields> {
    /**
     * Index order here is the branch order in fromJson: 0 id, 1 description, 2 published.
     */
    private val FIELD_NAMES = listOf("id", "description", "published")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClassicalPlaylistsOverviewFields {
        var _id: String? = null
        var _description: String? = null
        var _published: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // published uses the non-null BooleanAdapter, unlike the two string fields, so a
                // JSON null is not accepted here.
                2 -> _published = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // published!! throws when the object had no published name, so the record never holds a
        // missing flag.
        return ClassicalPlaylistsOverviewFields(
            id = _id,
            description = _description,
            published = _published!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPlaylistsOverviewFields
    ) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("published")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.published)
    }
}
