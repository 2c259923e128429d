/*
 * Converts the PlaylistImage object of the playlist-performance query, which holds only a url.
 * fromJson keeps the "url" field while scanning the object, and toJson emits it. Its layout
 * matches the Image adapter's, so both objects parse the same JSON shape.
 */
package app.graphql.adapters

import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalPlaylistPerformanceByIdPlaylistImageAdapter : Adapter<GetClassicalPlaylistPerformanceByIdQuery.PlaylistImage> {
  private val FIELD_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetClassicalPlaylistPerformanceByIdQuery.PlaylistImage {
    var url: String? = null

    while (true) {
      // Index 0 is "url"; any other result, -1 at the end of the object, leaves the loop with the
      // url last read, or null if none was read.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetClassicalPlaylistPerformanceByIdQuery.PlaylistImage(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetClassicalPlaylistPerformanceByIdQuery.PlaylistImage) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
