package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetEpisodesByPodcastQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PagedResultAdapter4 : ResponseAdapter<GetEpisodesByPodcastQuery.PodcastEpisodes> {
    /**
     * total is index 0 and data is index 1 in the when below.
     */
    private val RESPONSE_NAMES = listOf("total", "data")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetEpisodesByPodcastQuery.PodcastEpisodes
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetEpisodesByPodcastQuery.PodcastEpisodes {
        // total is the only required field. If it never appears, _total!! throws
        // NullPointerException. It is read with Adapters.int, not a nullable wrapper.
        var _total: Int? = null
        var _data: List<GetEpisodesByPodcastQuery.Item?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _total = Adapters.int.deserialize(reader, customScalarAdapters)
                // data may be null or hold null items. Items go through ItemTypenameAdapter with
                // the true flag, as in toJson.
                1 -> _data = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ItemTypenameAdapter, true))))
                    .deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetEpisodesByPodcastQuery.PodcastEpisodes(
            _total!!,
            _data
        )
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetEpisodesByPodcastQuery.PodcastEpisodes
    ) {
        // total is written as a plain int, since the model holds it non-null.
        writer.n("total")
        Adapters.int.serialize(writer, customScalarAdapters, value.total)
        writer.n("data")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ItemTypenameAdapter, true))))
            .serialize(writer, customScalarAdapters, value.data)
    }
}
