/*
 * Converts the top-level Data of the episode-by-id query, whose only key "podcast_episodes" is
 * handed to GetEpisodeByIdPodcastEpisodesAdapter. toJson forwards to writeValue, which writes that
 * key and lets the obj().nullable() chain add braces or write null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetEpisodeByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Top-level data with one field, "podcast_episodes", read through a list of GetEpisodeByIdPodcastEpisodesAdapter.
 */
object GetEpisodeByIdDataAdapter : Adapter<GetEpisodeByIdQuery.Data> {
  private val KEYS = listOf("podcast_episodes")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodeByIdQuery.Data {
    var podcastEpisodes: GetEpisodeByIdQuery.PodcastEpisodes? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        // obj() opens and closes the nested object around the PodcastEpisodes adapter, which reads
        // only fields. nullable() turns "podcast_episodes": null into a null property.
        0 -> podcastEpisodes =
            GetEpisodeByIdPodcastEpisodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetEpisodeByIdQuery.Data(podcastEpisodes)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.Data) {
      writer.name("podcast_episodes")
      GetEpisodeByIdPodcastEpisodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastEpisodes)
  }
}
