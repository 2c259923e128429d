/*
 * Converts ArticleFields.CmsCategories, a pair of nullable name and slug strings, to and from JSON
 * inside an object the caller has already opened.
 */
package app.radio.graphql

import app.radio.graphql.ArticleFields.CmsCategories
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameSlugAdapter : Adapter<CmsCategories> {
    /**
     * Positions 0 and 1 are the indexes that fromJson matches.
     */
    private val FIELD_NAMES = listOf("name", "slug")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CmsCategories {
        var _name: String? = null
        var _slug: String? = null
        while (true) {
            // Each matched key fills its slot, and the loop ends at the first result that is
            // neither 0 nor 1; a slot that is never filled stays null, so {"name":"Jazz"} gives
            // slug = null.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CmsCategories(
            name = _name,
            slug = _slug
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CmsCategories
    ) {
        // Both keys are always written, with JSON null for a null value.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
}
