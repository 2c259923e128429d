/*
 * Reads and writes the Node of GetNewsArticleByIdQuery, which joins the "__typename" string with
 * article data parsed by ArticleFieldsAdapter. The typename is read in a first pass; the reader is
 * then rewound and ArticleFieldsAdapter reads the same object again.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetNewsArticleByIdQuery
import app.radio.graphql.ArticleFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetNewsArticleByIdNodeAdapter : Adapter<GetNewsArticleByIdQuery.Node> {
  private val KEYS = listOf("__typename")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery.Node) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewsArticleByIdQuery.Node {
    var typename: String? = null
    while(true) {
      // Index 0 is "__typename"; any other name stops the scan.
      when(reader.selectName(KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has used up fields of this object, so rewinding puts the reader back at its first
    // field for ArticleFieldsAdapter.
    reader.rewind()
    val articleFields = ArticleFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A missing "__typename" leaves typename null, and the !! throws here.
    return GetNewsArticleByIdQuery.Node(typename!!, articleFields)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No braces are written here; the caller opens and closes the enclosing object.
    ArticleFieldsAdapter.toJson(writer, customScalarAdapters, value.articleFields)
  }
}
