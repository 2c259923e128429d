package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.ClassicalConcertsFilterQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object SlugNameAdapter : ResponseAdapter<ClassicalConcertsFilterQuery.RadioProgramme> {
    /**
     * Index 0 is slug and index 1 is name; the when branches rely on this order.
     */
    private val RESPONSE_NAMES = listOf("slug", "name")
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertsFilterQuery.RadioProgramme {
        var slug: String? = null
        var name: String? = null
        // Reading stops on any index outside the list, and a missing slug or name stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> slug = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                1 -> name = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                else -> break

            }
        }
        return ClassicalConcertsFilterQuery.RadioProgramme(
            slug = slug,
            name = name
        )
    }

    /**
     * Writes both keys even when their values are null, mirroring the read side.
     */
    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertsFilterQuery.RadioProgramme) {
        writer.name("slug")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.slug)
        writer.name("name")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.name)
    }
}
