/*
 * Converts the paged episode result of the episode-by-id query: a required integer "total" and an
 * optional "data" list of episode entries. fromJson collects both keys in any order and builds the
 * result. toJson writes total and then data through the same adapter chain used for reading.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetEpisodeByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetEpisodeByIdPodcastEpisodesAdapter : Adapter<GetEpisodeByIdQuery.PodcastEpisodes> {
    private val RESPONSE_NAMES = listOf("total", "data")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetEpisodeByIdQuery.PodcastEpisodes {
        var total: Int? = null
        var data: List<GetEpisodeByIdQuery.EpisodeItem?>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each entry so GetEpisodeByIdEpisodeItemAdapter can rewind and
                // read it twice. Both the elements and the whole list may be null.
                1 -> data = GetEpisodeByIdEpisodeItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return GetEpisodeByIdQuery.PodcastEpisodes(
            total = total!!,
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetEpisodeByIdQuery.PodcastEpisodes
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.PodcastEpisodes) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)

        writer.name("data")
        GetEpisodeByIdEpisodeItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
