/*
 * Reads and writes the one-field wrapper that holds a concert for GetClassicalConcertByIdQuery. In
 * both directions it passes the nested object to GetClassicalConcertByIdConcertAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalConcertByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalConcertByIdOnCmsArticleBodyClassicalConcertAdapter : Adapter<GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert> {
    private val RESPONSE_NAMES = listOf("concert")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert {
        var _concert: GetClassicalConcertByIdQuery.Concert? = null
        // Key order does not matter because selectName matches by name. If no concert key appears,
        // _concert stays null and the wrapper is built with null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) makes the nested adapter handle the object's braces and buffers that
                // object, and nullable() turns a JSON null into a null Concert.
                0 -> _concert = GetClassicalConcertByIdConcertAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert(
            _concert
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert
    ) {
        writer.name("concert")
        // A null concert is written as JSON null under the concert key.
        GetClassicalConcertByIdConcertAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.concert)
    }
}
