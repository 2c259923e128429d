/*
 * Maps the cms_articles object of GetNewsArticleByIdQuery to CmsArticles and back. Both directions
 * wrap GetNewsArticleByIdNodeAdapter in one chain: obj(true) for each element, nullable elements,
 * a list, and a nullable list. toJson delegates to writeValue, which holds the write side of that
 * chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetNewsArticleByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Holds the "data" list of article nodes. GetNewsArticleByIdNodeAdapter reads and writes each element.
 */
object GetNewsArticleByIdCmsArticlesAdapter : Adapter<GetNewsArticleByIdQuery.CmsArticles> {
  private val KEYS = listOf("data")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery.CmsArticles) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewsArticleByIdQuery.CmsArticles {
    // Left null if "data" is absent or JSON null; a present array may still contain null entries.
    var data: List<GetNewsArticleByIdQuery.Node?>? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        // obj(true) buffers each element object in memory before GetNewsArticleByIdNodeAdapter
        // reads it.
        0 -> data =
            GetNewsArticleByIdNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetNewsArticleByIdQuery.CmsArticles(data)
  }

  /**
   * Public, so it can be called without toJson; it writes only the name and value, not the
   * enclosing braces.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery.CmsArticles) {
      writer.name("data")
      // Must match the read chain in fromJson; a null data is written as JSON null.
      GetNewsArticleByIdNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
