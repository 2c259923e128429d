package app.graphql.adapters

import app.apollo.Adapters.stringAdapter
import app.apollo.ResponseAdapter
import app.graphql.GetEpisodeByIdQuery
import app.radio.graphql.PodcastAdapter
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameItemAdapter2 : ResponseAdapter<GetEpisodeByIdQuery.EpisodeItem> {
  private val KEYS = listOf("__typename")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.EpisodeItem) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodeByIdQuery.EpisodeItem {
    var typename: String? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> typename = stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has already consumed the object's fields. Rewinding lets PodcastAdapter read the
    // same object again from its first field.
    reader.rewind()
    val podcastFields = PodcastAdapter.deserialize(reader, customScalarAdapters)
    // Throws NullPointerException when the object had no "__typename" field.
    return GetEpisodeByIdQuery.EpisodeItem(typename!!, podcastFields)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.EpisodeItem) {
      writer.n("__typename")
      stringAdapter.serialize(writer, customScalarAdapters, value.typename)
      // The podcast fields are written into the same object, right after "__typename".
      PodcastAdapter.toJson(writer, customScalarAdapters, value.episodeFields)
  }
}
