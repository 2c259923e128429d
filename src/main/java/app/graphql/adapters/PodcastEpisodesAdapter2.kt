package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetEpisodesByPodcastQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Top-level data for the episodes query. Its only field, podcast_episodes, is nullable and parsed
 * by PagedResultAdapter4.
 */
object PodcastEpisodesAdapter2 : ResponseAdapter<GetEpisodesByPodcastQuery.Data> {
    private val RESPONSE_NAMES = listOf("podcast_episodes")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetEpisodesByPodcastQuery.Data
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetEpisodesByPodcastQuery.Data {
        // Left null when podcast_episodes is missing or null, so callers must handle a Data with
        // no episodes.
        var _podcastEpisodes: GetEpisodesByPodcastQuery.PodcastEpisodes? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _podcastEpisodes = Adapters.nullable(Adapters.obj(PagedResultAdapter4)).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetEpisodesByPodcastQuery.Data(
            _podcastEpisodes
        )
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetEpisodesByPodcastQuery.Data
    ) {
        // This key must match RESPONSE_NAMES, or the written output won't be picked up by
        // deserialize.
        writer.n("podcast_episodes")
        Adapters.nullable(Adapters.obj(PagedResultAdapter4)).serialize(writer, customScalarAdapters, value.podcastEpisodes)
    }
}
