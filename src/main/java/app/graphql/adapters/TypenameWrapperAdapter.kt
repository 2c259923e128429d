package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.GetHomeContentQuery
import app.radio.graphql.PodcastAdapter
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameWrapperAdapter : a_2<GetHomeContentQuery.PodcastEpisode> {
    private val FIELD_NAMES = listOf("__typename")

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.PodcastEpisode {
        // Only __typename is read in this loop. The remaining fields come from PodcastAdapter on
        // the same reader.
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = b_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind so PodcastAdapter sees the full object
        reader.q()
        val f = PodcastAdapter.b(reader, customScalarAdapters)
        // A missing __typename makes !! throw NullPointerException.
        return GetHomeContentQuery.PodcastEpisode(typename = typename!!, episodeFields = f)
    }

    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.PodcastEpisode) {
        // __typename goes first, then PodcastAdapter writes the episode fields.
        writer.n("__typename"); b_2.a.a(writer, customScalarAdapters, value.typename)
        PodcastAdapter.a(writer, customScalarAdapters, value.episodeFields)
    }
}
