/*
 * Maps the podcast episodes wrapper, whose only field data is a list of episode items, between
 * JSON and PodcastEpisodes. In the chain, the outer nullable lets data itself be null, list reads
 * or writes the array, and the inner nullable lets each element be null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetHomeContentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetHomeContentPodcastEpisodesAdapter : Adapter<GetHomeContentQuery.PodcastEpisodes> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetHomeContentQuery.PodcastEpisodes {
        // Example: "data": [ {...}, null ] gives a two-element list whose second entry is null. A
        // missing data key leaves this null.
        var _data: List<GetHomeContentQuery.EpisodeItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Elements go through GetHomeContentEpisodeItemAdapter with the true flag. toJson uses the same
                // wrapper chain; keep the two matched.
                0 -> _data = GetHomeContentEpisodeItemAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHomeContentQuery.PodcastEpisodes(
            _data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHomeContentQuery.PodcastEpisodes
    ) {
        // The key is written on every call, as JSON null when data is null.
        writer.name("data")
        GetHomeContentEpisodeItemAdapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}
