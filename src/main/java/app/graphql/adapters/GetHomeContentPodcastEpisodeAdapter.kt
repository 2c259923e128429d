package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetHomeContentQuery
import app.radio.graphql.EpisodeFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetHomeContentPodcastEpisodeAdapter : Adapter<GetHomeContentQuery.PodcastEpisode> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.PodcastEpisode {
        // Only __typename is read in this loop. The remaining fields come from EpisodeFieldsAdapter on
        // the same reader.
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind so EpisodeFieldsAdapter sees the full object
        reader.rewind()
        val f = EpisodeFieldsAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes !! throw NullPointerException.
        return GetHomeContentQuery.PodcastEpisode(typename = typename!!, episodeFields = f)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.PodcastEpisode) {
        // __typename goes first, then EpisodeFieldsAdapter writes the episode fields.
        writer.name("__typename"); StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        EpisodeFieldsAdapter.toJson(writer, customScalarAdapters, value.episodeFields)
    }
}
