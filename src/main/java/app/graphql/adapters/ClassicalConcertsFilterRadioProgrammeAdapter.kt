/*
 * Maps one radio programme of ClassicalConcertsFilterQuery, with nullable slug and name strings,
 * between JSON and ClassicalConcertsFilterQuery.RadioProgramme.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ClassicalConcertsFilterQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalConcertsFilterRadioProgrammeAdapter : Adapter<ClassicalConcertsFilterQuery.RadioProgramme> {
    /**
     * selectName returns a position in this list, so index 0 is slug and 1 is name; reordering the
     * list means reordering the when branches too.
     */
    private val RESPONSE_NAMES = listOf("slug", "name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertsFilterQuery.RadioProgramme {
        var slug: String? = null
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break

            }
        }
        // Keys may arrive in any order, and either may be absent or null; {"name": "x"} gives slug
        // = null and name = "x".
        return ClassicalConcertsFilterQuery.RadioProgramme(
            slug = slug,
            name = name
        )
    }

    /**
     * Both keys are always written, with a null value written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertsFilterQuery.RadioProgramme) {
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
