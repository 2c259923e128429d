/*
 * Apollo adapter for the podcast-feed headline variant, which holds one nullable podcast_feed
 * object. fromJson reads that field with BroadcastCardAdapter wrapped by obj() and nullable(), so
 * the field stays null when it is absent or JSON null. toJson writes the field name and hands the
 * value to the same wrapper.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PodcastFeedAdapter :
    Adapter<HeadlineFields.OnCmsAppHeadlinePodcastFeed> {
    private val PODCAST_FEED_ONLY = listOf("podcast_feed")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HeadlineFields.OnCmsAppHeadlinePodcastFeed {
        var _podcastFeed: HeadlineFields.PodcastFeed? = null
        while (true) {
            when (reader.selectName(PODCAST_FEED_ONLY)) {
                // If podcast_feed appears more than once, each read overwrites the last, so the
                // final value wins.
                0 -> _podcastFeed = BroadcastCardAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return HeadlineFields.OnCmsAppHeadlinePodcastFeed(
            podcastFeed = _podcastFeed,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeadlineFields.OnCmsAppHeadlinePodcastFeed,
    ) {
        // The name is written first so that the nullable adapter writes its value, or null, under
        // it.
        writer.name("podcast_feed")
        // Built the same way as in fromJson, so reading and writing use the same adapter chain.
        BroadcastCardAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastFeed)
    }
}
