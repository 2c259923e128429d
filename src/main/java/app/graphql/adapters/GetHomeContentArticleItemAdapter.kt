/*
 * Reads and writes an article item whose fields other than __typename belong to
 * ArticleFieldsAdapter. Reading takes two passes over one object: the first picks out __typename,
 * then a rewind lets ArticleFieldsAdapter read the same object from its start. Writing puts
 * __typename first and lets ArticleFieldsAdapter add its fields to the same open object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetHomeContentQuery.ArticleItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetHomeContentArticleItemAdapter : Adapter<ArticleItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ArticleItem) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleItem {
        var _typename: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Returns to the object's start, so the reader must be able to replay the object, as the
        // buffered reader from obj(true) can.
        reader.rewind()
        val articleFields = app.radio.graphql.ArticleFieldsAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws a NullPointerException when the object had no __typename.
        return ArticleItem(
            typename = _typename!!,
            articleFields = articleFields
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ArticleItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        app.radio.graphql.ArticleFieldsAdapter.toJson(writer, customScalarAdapters, value.articleFields)
    }
}
