/*
 * Maps the top level of the podcasts-by-ids response, whose only key is podcast_feeds, to and from
 * PodcastsByIdsQuery.Data. The nested object goes to PodcastsByIdsPodcastFeedsAdapter through
 * obj().nullable(), which opens and closes that object and lets it be null.
 */
package app.graphql.adapters

import app.graphql.PodcastsByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastsByIdsDataAdapter : Adapter<PodcastsByIdsQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("podcast_feeds")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PodcastsByIdsQuery.Data {
    var podcastFeeds: PodcastsByIdsQuery.PodcastFeeds? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A JSON null or a missing podcast_feeds key leaves podcastFeeds null.
        0 -> podcastFeeds =
            PodcastsByIdsPodcastFeedsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PodcastsByIdsQuery.Data(
        podcastFeeds = podcastFeeds
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      PodcastsByIdsQuery.Data) {
    // The key is written even when podcastFeeds is null.
    writer.name("podcast_feeds")
    PodcastsByIdsPodcastFeedsAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.podcastFeeds)
  }
}
