package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.GetEpisodesByPodcastQuery
import app.radio.graphql.PodcastAdapter
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ItemTypenameAdapter : a_2<GetEpisodesByPodcastQuery.EpisodeItem> {
    private val FIELD_NAMES = listOf("__typename")
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodesByPodcastQuery.EpisodeItem {
        // Only __typename is collected here. The episode fields are parsed afterwards by
        // PodcastAdapter from the same reader.
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = b_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind to parse full Episode fields
        reader.q()
        val episodeFields = PodcastAdapter.b(reader, customScalarAdapters)
        // __typename is required: if it never appeared, !! throws NullPointerException.
        return GetEpisodesByPodcastQuery.EpisodeItem(typename = typename!!, episodeFields = episodeFields)
    }

    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetEpisodesByPodcastQuery.EpisodeItem) {
        // Emit __typename first
        writer.n("__typename")
        // Written before the episode fields, the same order in which b reads them.
        b_2.a.a(writer, customScalarAdapters, value.typename)
        // Then emit all Episode fields
        PodcastAdapter.a(writer, customScalarAdapters, value.episodeFields)
    }
}
