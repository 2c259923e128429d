package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.GetHomeContentQuery
import app.radio.graphql.PodcastFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A podcast feed entry: __typename followed by fields parsed by PodcastFieldsAdapter from the same
 * object.
 */
object GetHomeContentPodcastFeedAdapter : Adapter<GetHomeContentQuery.PodcastFeed> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetHomeContentQuery.PodcastFeed {
        // Required: the typename!! below throws NullPointerException if __typename is absent.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Keep this between the typename loop and the PodcastFieldsAdapter call, so both read the
        // same reader in this order.
        reader.rewind()

        val podcastFields = PodcastFieldsAdapter.fromJson(reader, customScalarAdapters)

        return GetHomeContentQuery.PodcastFeed(typename!!, podcastFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.PodcastFeed) {
        // Same order as deserialize: typename first, then the podcast fields.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        PodcastFieldsAdapter.toJson(writer, customScalarAdapters, value.podcastFields)
    }
}
