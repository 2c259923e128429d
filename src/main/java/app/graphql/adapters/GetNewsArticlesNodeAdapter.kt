/*
 * Builds a news article Node from one JSON object. It reads __typename, rewinds, and lets
 * ArticleFieldsAdapter parse the same object into articleFields. toJson writes the two back in
 * that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.GetNewsArticlesQuery
import app.radio.graphql.ArticleFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetNewsArticlesNodeAdapter : Adapter<GetNewsArticlesQuery.Node> {
    private val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetNewsArticlesQuery.Node {
        var typename: String? = null
        // Any selectName result other than 0 means there is no more __typename to read, so the
        // loop stops.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Resets the reader to the start of the object so that ArticleFieldsAdapter sees every
        // field.
        reader.rewind()

        val articleFields = ArticleFieldsAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws if the object had no __typename.
        return GetNewsArticlesQuery.Node(typename!!, articleFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticlesQuery.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        ArticleFieldsAdapter.toJson(writer, customScalarAdapters, value.articleFields)
    }
}
