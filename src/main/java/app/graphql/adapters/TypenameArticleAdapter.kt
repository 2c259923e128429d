package app.graphql.adapters

import app.apollo.Adapters.stringAdapter
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistByIdQuery
import b6.d_2
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameArticleAdapter : ResponseAdapter<GetClassicalPlaylistByIdQuery.Body2> {
  private val KEYS = listOf("__typename")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.Body2) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.Body2 {
    var typename: String? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> typename = stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "__typename" throws IllegalStateException before any body fields are read.
    val onCmsArticleBody = if (typename == null) {
      throw IllegalStateException("__typename was not found".toString())
    } else
      // the playlist fields are only read when the typename matches
      if (BooleanExpressions.a(BooleanExpressions.c("cms_article_body_classical_playlist"),
              customScalarAdapters.e().c(), typename, customScalarAdapters.e(),
              null)) {
        // Rewinds only on a match, so PlaylistAdapter reads the whole object from its first field.
        // The loop above had already consumed it.
        reader.rewind()
        PlaylistAdapter.deserialize(reader, customScalarAdapters)
      } else null
    // onCmsArticleBody is null for any other typename.
    return GetClassicalPlaylistByIdQuery.Body2(typename, onCmsArticleBody)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.Body2) {
      writer.n("__typename")
      stringAdapter.serialize(writer, customScalarAdapters, value.typename)
      // Skipped when null, so an unmatched body writes only "__typename".
      if (value.onCmsArticleBody != null) {
        PlaylistAdapter.write(writer, customScalarAdapters, value.onCmsArticleBody)
      }
  }
}
