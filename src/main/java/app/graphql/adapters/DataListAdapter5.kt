package app.graphql.adapters

import app.apollo.Adapters.list
import app.apollo.Adapters.notNull
import app.apollo.Adapters.nullable
import app.apollo.ResponseAdapter
import app.graphql.GetNewsArticleByIdQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Holds the "data" list of article nodes. TypenameLinkAdapter reads and writes each element.
 */
object DataListAdapter5 : ResponseAdapter<GetNewsArticleByIdQuery.CmsArticles> {
  private val KEYS = listOf("data")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery.CmsArticles) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewsArticleByIdQuery.CmsArticles {
    // Stays null when the object has no "data" key, and the articles are built either way.
    var data: List<GetNewsArticleByIdQuery.Node?>? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> data =
            notNull(nullable(notNull(list(TypenameLinkAdapter, true)))).deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetNewsArticleByIdQuery.CmsArticles(data)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery.CmsArticles) {
      writer.n("data")
      // Uses the same adapter chain as deserialize, so the written shape matches the read one.
      notNull(nullable(notNull(list(TypenameLinkAdapter, true)))).serialize(writer, customScalarAdapters, value.data)
  }
}
