/*
 * Reads and writes the playlist field of the article body fragment in
 * GetClassicalPlaylistByIdQuery. The nested value is a ClassicalPlaylist2, handled by its own
 * adapter wrapped in a buffered, nullable object adapter. The outer object's braces come from
 * whatever wraps this adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalPlaylistByIdQuery

object GetClassicalPlaylistByIdOnCmsArticleBodyAdapter : Adapter<GetClassicalPlaylistByIdQuery.OnCmsArticleBody> {
    private val RESPONSE_NAMES = listOf("playlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.OnCmsArticleBody {
      // Remains null for a missing playlist key and for a JSON null, and OnCmsArticleBody accepts
      // that null.
      var playlist: GetClassicalPlaylistByIdQuery.ClassicalPlaylist2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed here because GetClassicalPlaylistByIdClassicalPlaylist2Adapter reads __typename and then rewinds
          // the reader to parse the same object again.
          0 -> playlist = GetClassicalPlaylistByIdClassicalPlaylist2Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetClassicalPlaylistByIdQuery.OnCmsArticleBody(
          playlist = playlist
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.OnCmsArticleBody) {
      writer.name("playlist")
      // Writing uses the same obj(true) wrapper as reading, so the two directions share one
      // adapter chain.
      GetClassicalPlaylistByIdClassicalPlaylist2Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playlist)
    }
}
