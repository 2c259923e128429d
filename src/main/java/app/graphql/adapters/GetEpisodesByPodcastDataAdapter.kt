/*
 * Converts the top-level Data of the episodes-by-podcast query. fromJson reads the single
 * "podcast_episodes" key and passes its object to GetEpisodesByPodcastPodcastEpisodesAdapter.
 * toJson writes it back through the same obj().nullable() chain, so a missing or null value reads
 * as null and writes as JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetEpisodesByPodcastQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Top-level data for the episodes query. Its only field, podcast_episodes, is nullable and parsed
 * by GetEpisodesByPodcastPodcastEpisodesAdapter.
 */
object GetEpisodesByPodcastDataAdapter : Adapter<GetEpisodesByPodcastQuery.Data> {
    private val RESPONSE_NAMES = listOf("podcast_episodes")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetEpisodesByPodcastQuery.Data {
        var _podcastEpisodes: GetEpisodesByPodcastQuery.PodcastEpisodes? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only index 0 is handled. At the end of the object selectName gives -1 and the
                // loop stops, leaving the field null if the key never appeared.
                0 -> _podcastEpisodes = GetEpisodesByPodcastPodcastEpisodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetEpisodesByPodcastQuery.Data(
            _podcastEpisodes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetEpisodesByPodcastQuery.Data
    ) {
        writer.name("podcast_episodes")
        GetEpisodesByPodcastPodcastEpisodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastEpisodes)
    }
}
