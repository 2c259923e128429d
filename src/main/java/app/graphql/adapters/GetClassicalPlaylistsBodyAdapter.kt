/*
 * Decodes one article body entry in two passes. A first loop picks out __typename, and when that
 * typename is cms_article_body_classical_playlist the reader is rewound so
 * GetClassicalPlaylistsOnCmsArticleBodyClassicalPlaylistAdapter reads the same object for its
 * fields. Writing emits __typename and then the fragment's keys into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql.GetClassicalPlaylistsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads one body entry of a playlist article: its __typename, and the playlist when the entry is a
 * cms_article_body_classical_playlist.
 */
object GetClassicalPlaylistsBodyAdapter : Adapter<GetClassicalPlaylistsQuery.Body> {
  private val KEYS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetClassicalPlaylistsQuery.Body {
    var typename: String? = null
    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A body entry without __typename fails here with IllegalStateException, before any fragment
    // is read.
    check(typename != null) {
      "__typename was not found"
    }
    var onCmsArticleBodyClassicalPlaylist: GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist? = null
    // True only when typename is cms_article_body_classical_playlist. Any other type leaves the
    // fragment null, so typename "other" gives Body("other", null).
    if (possibleTypes("cms_article_body_classical_playlist").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext,
        null)) {
      // The first loop may stop partway through the object, and rewinding returns to its first
      // key. This relies on the buffered reader that GetClassicalPlaylistsItemAdapter supplies
      // through obj(true).
      reader.rewind()
      onCmsArticleBodyClassicalPlaylist = GetClassicalPlaylistsOnCmsArticleBodyClassicalPlaylistAdapter.fromJson(reader, customScalarAdapters)
    }
    return GetClassicalPlaylistsQuery.Body(
      __typename = typename,
      onCmsArticleBodyClassicalPlaylist = onCmsArticleBodyClassicalPlaylist
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: GetClassicalPlaylistsQuery.Body) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // With a null fragment nothing more is written, so the object holds only __typename.
    if (value.onCmsArticleBodyClassicalPlaylist != null) {
      GetClassicalPlaylistsOnCmsArticleBodyClassicalPlaylistAdapter.toJson(writer, customScalarAdapters, value.onCmsArticleBodyClassicalPlaylist)
    }
  }
}
