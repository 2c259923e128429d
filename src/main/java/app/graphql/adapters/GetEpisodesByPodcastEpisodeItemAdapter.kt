package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetEpisodesByPodcastQuery
import app.radio.graphql.EpisodeFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetEpisodesByPodcastEpisodeItemAdapter : Adapter<GetEpisodesByPodcastQuery.EpisodeItem> {
    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodesByPodcastQuery.EpisodeItem {
        // Only __typename is collected here. The episode fields are parsed afterwards by
        // EpisodeFieldsAdapter from the same reader.
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind to parse full Episode fields
        reader.rewind()
        val episodeFields = EpisodeFieldsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if it never appeared, !! throws NullPointerException.
        return GetEpisodesByPodcastQuery.EpisodeItem(typename = typename!!, episodeFields = episodeFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodesByPodcastQuery.EpisodeItem) {
        // Emit __typename first
        writer.name("__typename")
        // Written before the episode fields, the same order in which fromJson reads them.
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Then emit all Episode fields
        EpisodeFieldsAdapter.toJson(writer, customScalarAdapters, value.episodeFields)
    }
}
