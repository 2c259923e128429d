/*
 * Converts the object-typed field of a classical concert article body between JSON and
 * OnCmsArticleBodyClassicalConcert, handing the nested concert to
 * GetClassicalConcertsConcertAdapter in both directions.
 */
package app.graphql.adapters

import app.graphql.GetClassicalConcertsQuery.Concert
import app.graphql.GetClassicalConcertsQuery.OnCmsArticleBodyClassicalConcert
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetClassicalConcertsOnCmsArticleBodyClassicalConcertAdapter : Adapter<OnCmsArticleBodyClassicalConcert> {

    private val RESPONSE_NAMES: List<String> = listOf(
        "concert"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCmsArticleBodyClassicalConcert {
        var concert: Concert? = null

        // The loop keeps reading while selectName matches "concert", and any other result ends it,
        // so a repeated concert key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The concert object is buffered before GetClassicalConcertsConcertAdapter parses it, so that
                // adapter can re-read it. A null or missing concert gives null.
                0 -> concert = GetClassicalConcertsConcertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, concert keeps its initial null.
        return OnCmsArticleBodyClassicalConcert(concert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCmsArticleBodyClassicalConcert) {
        // The key is always written, so a null concert produces an explicit JSON null rather than
        // an omitted field.
        writer.name("concert")
        GetClassicalConcertsConcertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.concert)
    }

}
