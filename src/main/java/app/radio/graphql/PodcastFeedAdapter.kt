package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PodcastFeedAdapter :
    x5.a_2<HeadlineFields.OnCmsAppHeadlinePodcastFeed> {
    private val PODCAST_FEED_ONLY = listOf("podcast_feed")

    override fun b(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HeadlineFields.OnCmsAppHeadlinePodcastFeed {
        var _podcastFeed: HeadlineFields.PodcastFeed? = null
        while (true) {
            when (reader.selectName(PODCAST_FEED_ONLY)) {
                // A response without podcast_feed leaves the field null rather than failing.
                0 -> _podcastFeed = x5.b_2.b(x5.b_2.d(BroadcastCardAdapter, false, 1, null)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        return HeadlineFields.OnCmsAppHeadlinePodcastFeed(
            podcastFeed = _podcastFeed,
        )
    }

    override fun a(
        writer: b6.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: HeadlineFields.OnCmsAppHeadlinePodcastFeed,
    ) {
        writer.n("podcast_feed")
        // Built the same way as in b, so reading and writing use the same adapter chain.
        x5.b_2.b(x5.b_2.d(BroadcastCardAdapter, false, 1, null)).a(writer, customScalarAdapters, value.podcastFeed)
    }
}
