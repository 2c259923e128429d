/*
 * Converts a spotlight entry between JSON and SpotlightItem: three optional strings plus optional
 * lists of podcast feeds and podcast episodes. fromJson fills one local per key and leaves a local
 * null when its key is absent, then builds the item. toJson writes all five keys in a fixed order.
 * List elements go through the buffered obj(true) wrapper, which
 * GetHomeContentPodcastEpisodeAdapter needs because it rewinds the reader to read each episode
 * twice.
 */
package app.graphql.adapters

import app.graphql.GetHomeContentQuery.PodcastEpisode
import app.graphql.GetHomeContentQuery.PodcastFeed
import app.graphql.GetHomeContentQuery.SpotlightItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetHomeContentSpotlightItemAdapter : Adapter<SpotlightItem> {

    /**
     * Each position here is the index that the when in fromJson dispatches on. Reordering this
     * list without also reordering the branches would read a field into the wrong local.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "title",
        "thumb_url",
        "image_url",
        "podcast_feeds",
        "podcast_episodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpotlightItem {
        var title: String? = null
        var thumbUrl: String? = null
        var imageUrl: String? = null
        var podcastFeeds: List<PodcastFeed?>? = null
        var podcastEpisodes: List<PodcastEpisode?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> thumbUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> podcastFeeds = GetHomeContentPodcastFeedAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                4 -> podcastEpisodes = GetHomeContentPodcastEpisodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The arguments are positional, so they must stay in the constructor's parameter order. If
        // that order changed, the three String? values could be swapped without any error.
        return SpotlightItem(title, thumbUrl, imageUrl, podcastFeeds, podcastEpisodes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpotlightItem) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("thumb_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbUrl)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("podcast_feeds")
        GetHomeContentPodcastFeedAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastFeeds)
        writer.name("podcast_episodes")
        GetHomeContentPodcastEpisodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastEpisodes)
    }

}
