package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalConcertByIdQuery.Body2
import app.graphql.GetClassicalConcertByIdQuery.OnCmsArticleBodyClassicalConcert
import b6.d_2
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ContentTypeAdapter : ResponseAdapter<Body2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: Body2) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body2 {
        var _typename: String? = null
        // Stays null unless __typename satisfies the concert condition below.
        var onCmsArticleBodyClassicalConcert: OnCmsArticleBodyClassicalConcert? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.stringAdapter.deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws IllegalStateException when __typename is missing, before any fragment is read.
        check(_typename != null) {
            "__typename was not found"
        }
        // The concert fields are only read for the matching typename
        if (BooleanExpressions.a(
                BooleanExpressions.c("cms_article_body_classical_concert"),
                customScalarAdapters.e().c(),
                _typename,
                customScalarAdapters.e(),
                null
            )
        ) {
            // Runs only for the matching typename, right before ConcertAdapter reads the concert
            // fields from the same reader.
            reader.q()
            onCmsArticleBodyClassicalConcert = ConcertAdapter.deserialize(reader, customScalarAdapters)
        }
        return Body2(
            _typename,
            onCmsArticleBodyClassicalConcert
        )
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: Body2) {
        writer.n("__typename")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value._typename)
        // Concert fields are written only when present, so a non-concert body writes just
        // __typename.
        if (value.onCmsArticleBodyClassicalConcert != null) {
            ConcertAdapter.toJson(writer, customScalarAdapters, value.onCmsArticleBodyClassicalConcert)
        }

    }
}
