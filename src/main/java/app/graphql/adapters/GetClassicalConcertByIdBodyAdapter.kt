/*
 * Reads and writes the polymorphic Body of GetClassicalConcertByIdQuery, keyed by its __typename.
 * fromJson first scans for __typename and fails if it is absent. When the typename matches
 * cms_article_body_classical_concert, it rewinds the reader so
 * GetClassicalConcertByIdOnCmsArticleBodyClassicalConcertAdapter can read the concert fields from
 * the same object. writeValue mirrors this by writing __typename and then the concert fields, but
 * only when that fragment is set.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql.GetClassicalConcertByIdQuery.Body
import app.graphql.GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalConcertByIdBodyAdapter : Adapter<Body> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Body) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body {
        var _typename: String? = null
        // Stays null for any other typename, and Body receives it that way.
        var onCmsArticleBodyClassicalConcert: OnCmsArticleBodyClassicalConcert? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename throws IllegalStateException, since no type match can be made
        // without it.
        check(_typename != null) {
            "__typename was not found"
        }
        // The concert fields are only read for the matching typename
        if (possibleTypes("cms_article_body_classical_concert").evaluate(customScalarAdapters.adapterContext.variables(),
                _typename,
                customScalarAdapters.adapterContext,
                null)
        ) {
            // Runs only for the matching typename, right before GetClassicalConcertByIdOnCmsArticleBodyClassicalConcertAdapter reads the concert
            // fields from the same reader.
            reader.rewind()
            onCmsArticleBodyClassicalConcert = GetClassicalConcertByIdOnCmsArticleBodyClassicalConcertAdapter.fromJson(reader, customScalarAdapters)
        }
        return Body(
            _typename,
            onCmsArticleBodyClassicalConcert
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Body) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The concert fields go into the same JSON object right after __typename, not under a
        // nested name.
        if (value.onCmsArticleBodyClassicalConcert != null) {
            GetClassicalConcertByIdOnCmsArticleBodyClassicalConcertAdapter.toJson(writer, customScalarAdapters, value.onCmsArticleBodyClassicalConcert)
        }

    }
}
