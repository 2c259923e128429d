package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetNewsArticlesQuery
import app.radio.graphql.ArticleFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameObjectAdapter : ResponseAdapter<GetNewsArticlesQuery.Node> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetNewsArticlesQuery.Node
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetNewsArticlesQuery.Node {
        // __typename is required. If it never appears, typename!! throws NullPointerException when
        // the Node is built.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringResponse.deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        // Must run after the typename loop and before ArticleFieldsAdapter reads from the same
        // reader. Keep this order.
        reader.q()

        val articleFields = ArticleFieldsAdapter.deserialize(reader, customScalarAdapters)

        return GetNewsArticlesQuery.Node(typename!!, articleFields)
    }

    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticlesQuery.Node) {
        // Writes __typename first, then the article fields, to the same writer.
        writer.n("__typename")
        Adapters.stringResponse.serialize(writer, customScalarAdapters, value.typename)
        ArticleFieldsAdapter.toJson(writer, customScalarAdapters, value.articleFields)
    }
}
