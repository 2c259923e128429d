package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetHomeContentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Wraps the home content podcast episodes as a single data list.
 */
object DataListAdapter8 : ResponseAdapter<GetHomeContentQuery.PodcastEpisodes> {
    private val RESPONSE_NAMES = listOf("data")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHomeContentQuery.PodcastEpisodes
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetHomeContentQuery.PodcastEpisodes {
        // Null when data is absent. When data is present, individual nodes can still be null.
        var _data: List<GetHomeContentQuery.Node?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Elements go through TypedNodeAdapter with the true flag. toJson uses the same
                // wrapper chain; keep the two matched.
                0 -> _data = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypedNodeAdapter, true))))
                    .deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHomeContentQuery.PodcastEpisodes(
            _data
        )
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHomeContentQuery.PodcastEpisodes
    ) {
        // The key and adapter chain mirror deserialize exactly.
        writer.n("data")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypedNodeAdapter, true))))
            .serialize(writer, customScalarAdapters, value.data)
    }
}
