package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetHomeContentQuery.ArticleItem
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypedFragmentAdapter2 : ResponseAdapter<ArticleItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: ArticleItem) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleItem {
        var _typename: String? = null
        // Only __typename is read in this loop. The article fields are read afterwards by
        // ArticleFieldsAdapter.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.stringAdapter.deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        // This call sits between the __typename loop and the fragment read on the same reader.
        // Keep that order.
        reader.q()
        val articleFields = app.radio.graphql.ArticleFieldsAdapter.deserialize(reader, customScalarAdapters)
        return ArticleItem(
            typename = _typename!!,
            articleFields = articleFields
        )
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: ArticleItem) {
        writer.n("__typename")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.typename)
        app.radio.graphql.ArticleFieldsAdapter.write(writer, customScalarAdapters, value.articleFields)
    }
}
