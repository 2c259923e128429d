package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object EpisodeAdapter2 :
    x5.a_2<ClassicalConcertsOverviewFields> {
    /**
     * Order matters: selectName returns the index into this list, which the when branches below
     * match.
     */
    private val RESPONSE_NAMES =
        listOf("id", "description", "published")

    override fun b(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertsOverviewFields {
        var id: String? = null
        var description: String? = null
        var published: Boolean? = null

        // Loops until selectName matches none of the listed names; a repeated name keeps its last
        // value.
        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = x5.b_2.i.b(reader, customScalarAdapters)
                1 -> description = x5.b_2.i.b(reader, customScalarAdapters)
                2 -> published = x5.b_2.f.b(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // published is required: a response without it throws NullPointerException here, while id
        // and description may stay null.
        return ClassicalConcertsOverviewFields(
            id = id,
            description = description,
            published = published!!,
        )
    }

    override fun a(
        writer: b6.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertsOverviewFields,
    ) {
        // Fields are written in the same order as RESPONSE_NAMES.
        writer.n("id")
        x5.b_2.i.a(writer, customScalarAdapters, value.id)
        writer.n("description")
        x5.b_2.i.a(writer, customScalarAdapters, value.description)
        writer.n("published")
        x5.b_2.f.a(writer, customScalarAdapters, value.published)
    }
}
