package app.graphql.adapters

import app.apollo.Adapters.stringAdapter
import app.apollo.ResponseAdapter
import app.graphql.GetNewsArticleByIdQuery
import app.radio.graphql.ArticleFieldsAdapter
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameLinkAdapter : ResponseAdapter<GetNewsArticleByIdQuery.Node> {
  private val KEYS = listOf("__typename")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery.Node) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewsArticleByIdQuery.Node {
    var typename: String? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> typename = stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has consumed the object's fields. Rewinding lets ArticleFieldsAdapter read the same
    // object again from its first field.
    reader.rewind()
    val articleFields = ArticleFieldsAdapter.deserialize(reader, customScalarAdapters)
    // Throws NullPointerException if the node had no "__typename" field.
    return GetNewsArticleByIdQuery.Node(typename!!, articleFields)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery.Node) {
      writer.n("__typename")
      stringAdapter.serialize(writer, customScalarAdapters, value.typename)
    // The article fields are written into the same object, after "__typename".
    ArticleFieldsAdapter.write(writer, customScalarAdapters, value.articleFields)
  }
}
