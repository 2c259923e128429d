package app.graphql.adapters

import app.apollo.Adapters.list
import app.apollo.Adapters.notNull
import app.apollo.ResponseAdapter
import app.graphql.GetEpisodeByIdQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Top-level data with one field, "podcast_episodes", read through a list of PagedResultAdapter2.
 */
object PodcastEpisodesAdapter : ResponseAdapter<GetEpisodeByIdQuery.Data> {
  private val KEYS = listOf("podcast_episodes")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodeByIdQuery.Data {
    // Stays null if "podcast_episodes" is absent, and the Data object is still returned.
    var podcastEpisodes: GetEpisodeByIdQuery.PodcastEpisode? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> podcastEpisodes =
            notNull(list(PagedResultAdapter2)).deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetEpisodeByIdQuery.Data(podcastEpisodes)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.Data) {
      writer.n("podcast_episodes")
      // Written with the same adapter chain used to read it.
      notNull(list(PagedResultAdapter2)).serialize(writer, customScalarAdapters, value.podcastEpisodes)
  }
}
