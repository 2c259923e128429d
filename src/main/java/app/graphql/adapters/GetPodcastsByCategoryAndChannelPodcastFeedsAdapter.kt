/*
 * Converts the podcast_feeds object between JSON and PodcastFeeds, with toJson forwarding to
 * writeValue so both directions use one field order: total, then data. Elements go through
 * GetPodcastsByCategoryAndChannelPodcastFeedDataAdapter under obj(true), which buffers each one so
 * that adapter can rewind and read it twice.
 */
package app.graphql.adapters

import app.graphql.GetPodcastsByCategoryAndChannelQuery.PodcastFeeds
import app.graphql.GetPodcastsByCategoryAndChannelQuery.PodcastFeedData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for [PodcastFeeds]: a required `total` count and a `data` list.
 */
object GetPodcastsByCategoryAndChannelPodcastFeedsAdapter : Adapter<PodcastFeeds> {
    private val RESPONSE_NAMES = listOf("total", "data")
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastFeeds
    ) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): PodcastFeeds {
        var total: Int? = null
        var data: List<PodcastFeedData?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                // The chain reads inside out: obj(true) buffers each element, nullable() allows a
                // null element, list() reads the array, and the outer nullable() allows data
                // itself to be null.
                1 -> data = GetPodcastsByCategoryAndChannelPodcastFeedDataAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Example: {"total":2,"data":[{…},null]} gives total 2 and a two-item list whose second
        // entry is null; without a total key, total!! throws NullPointerException.
        return PodcastFeeds(total!!, data)
    }
    
    fun writeValue(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastFeeds
    ) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("data")
        GetPodcastsByCategoryAndChannelPodcastFeedDataAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
