/*
 * Converts the paged episode list of the episodes-by-podcast query: an integer "total" that must
 * be present and a nullable "data" list of episode items. fromJson gathers both keys in a loop and
 * builds the result after the object ends. toJson writes total first, then data, through the same
 * adapter chain as reading.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetEpisodesByPodcastQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetEpisodesByPodcastPodcastEpisodesAdapter : Adapter<GetEpisodesByPodcastQuery.PodcastEpisodes> {
    private val RESPONSE_NAMES = listOf("total", "data")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetEpisodesByPodcastQuery.PodcastEpisodes {
        var _total: Int? = null
        var _data: List<GetEpisodesByPodcastQuery.EpisodeItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter is the non-null integer adapter, so a JSON null here is not taken as
                // a null total; _total stays null only when the key is absent.
                0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
                // data may be null or hold null items. Items go through GetEpisodesByPodcastEpisodeItemAdapter with
                // the true flag, as in toJson.
                1 -> _data = GetEpisodesByPodcastEpisodeItemAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetEpisodesByPodcastQuery.PodcastEpisodes(
            _total!!,
            _data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetEpisodesByPodcastQuery.PodcastEpisodes
    ) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("data")
        GetEpisodesByPodcastEpisodeItemAdapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}
