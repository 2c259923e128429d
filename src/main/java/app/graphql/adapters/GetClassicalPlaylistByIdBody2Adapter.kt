/*
 * Converts the Body2 selection of GetClassicalPlaylistByIdQuery between JSON and its model,
 * keeping the playlist fragment only for one concrete typename. fromJson reads "__typename" first,
 * checks it against the possible types and, on a match, hands the same object to
 * GetClassicalPlaylistByIdOnCmsArticleBodyAdapter. writeValue does the reverse, writing the
 * typename and then the fragment's fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalPlaylistByIdBody2Adapter : Adapter<GetClassicalPlaylistByIdQuery.Body2> {
  private val KEYS = listOf("__typename")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.Body2) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.Body2 {
    var typename: String? = null
    while(true) {
      // selectName returns 0 only for "__typename"; any other name, or the end of the object, ends
      // the loop, so only the typename is read here.
      when(reader.selectName(KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val onCmsArticleBody = if (typename == null) {
      // A body without "__typename" cannot be matched to a type, so parsing stops with
      // IllegalStateException.
      throw IllegalStateException("__typename was not found".toString())
    } else
      // the playlist fields are only read when the typename matches
      if (possibleTypes("cms_article_body_classical_playlist").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext,
              null)) {
        // Rewinds only on a match, so GetClassicalPlaylistByIdOnCmsArticleBodyAdapter reads the whole object from its first field.
        // The loop above had already consumed it.
        reader.rewind()
        GetClassicalPlaylistByIdOnCmsArticleBodyAdapter.fromJson(reader, customScalarAdapters)
      } else null
    // For example, typename "cms_article_body_classical_playlist" yields a filled
    // onCmsArticleBody, while any other typename leaves it null.
    return GetClassicalPlaylistByIdQuery.Body2(typename, onCmsArticleBody)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.Body2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // A null fragment adds no fields, so the written object then holds only "__typename".
      if (value.onCmsArticleBody != null) {
        GetClassicalPlaylistByIdOnCmsArticleBodyAdapter.toJson(writer, customScalarAdapters, value.onCmsArticleBody)
      }
  }
}
