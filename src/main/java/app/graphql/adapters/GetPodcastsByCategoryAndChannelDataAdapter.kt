/*
 * Maps the top-level data of the podcasts-by-category-and-channel query, whose only key is
 * podcast_feeds, to and from GetPodcastsByCategoryAndChannelQuery.Data. The nested object goes to
 * GetPodcastsByCategoryAndChannelPodcastFeedsAdapter, wrapped by obj() to open and close the JSON
 * object and by nullable() to allow null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.GetPodcastsByCategoryAndChannelQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetPodcastsByCategoryAndChannelDataAdapter : Adapter<GetPodcastsByCategoryAndChannelQuery.Data> {
  private val RESPONSE_NAMES = listOf("podcast_feeds")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPodcastsByCategoryAndChannelQuery.Data {
    var podcastFeeds: GetPodcastsByCategoryAndChannelQuery.PodcastFeeds? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent podcast_feeds key leaves podcastFeeds null; obj() is
        // unbuffered, so the nested object is read once as the stream passes.
        0 -> podcastFeeds =
            GetPodcastsByCategoryAndChannelPodcastFeedsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetPodcastsByCategoryAndChannelQuery.Data(
      podcastFeeds = podcastFeeds
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPodcastsByCategoryAndChannelQuery.Data
  ) {
    // The key is always written, as a JSON null when podcastFeeds is null.
    writer.name("podcast_feeds")
    GetPodcastsByCategoryAndChannelPodcastFeedsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastFeeds)
  }
}
