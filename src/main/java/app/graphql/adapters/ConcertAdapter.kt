package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalConcertByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes an object with one nullable concert field. The element adapter and its true
 * flag must stay the same in deserialize and toJson.
 */
object ConcertAdapter : ResponseAdapter<GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert> {
    private val RESPONSE_NAMES = listOf("concert")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert {
        // Stays null when the concert key is absent or its value is JSON null.
        var _concert: GetClassicalConcertByIdQuery.Concert? = null
        // The loop ends once selectName returns an index outside RESPONSE_NAMES.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _concert = Adapters.nullable(Adapters.obj(TypenamedFragmentAdapter, true))
                    .deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert(
            _concert
        )
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert
    ) {
        writer.n("concert")
        Adapters.nullable(Adapters.obj(TypenamedFragmentAdapter, true))
            .serialize(writer, customScalarAdapters, value.concert)
    }
}
