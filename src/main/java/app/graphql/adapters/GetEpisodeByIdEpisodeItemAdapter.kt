/*
 * Reads one episode entry in two passes. A first scan of the object captures "__typename", then
 * the reader is rewound and EpisodeFieldsAdapter parses the same object into the episode fields.
 * Writing mirrors this, emitting __typename and then the fields from EpisodeFieldsAdapter into the
 * same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetEpisodeByIdQuery
import app.radio.graphql.EpisodeFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetEpisodeByIdEpisodeItemAdapter : Adapter<GetEpisodeByIdQuery.EpisodeItem> {
  private val KEYS = listOf("__typename")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.EpisodeItem) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodeByIdQuery.EpisodeItem {
    var typename: String? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has already consumed the object's fields. Rewinding lets EpisodeFieldsAdapter read the
    // same object again from its first field.
    reader.rewind()
    val podcastFields = EpisodeFieldsAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws a NullPointerException when the object has no "__typename" key. The rewind
    // relies on the obj(true) wrapper in GetEpisodeByIdPodcastEpisodesAdapter, which buffers each
    // entry.
    return GetEpisodeByIdQuery.EpisodeItem(typename!!, podcastFields)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.EpisodeItem) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      EpisodeFieldsAdapter.toJson(writer, customScalarAdapters, value.episodeFields)
  }
}
