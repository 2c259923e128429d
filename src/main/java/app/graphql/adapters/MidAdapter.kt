package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetNowPlayingQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object MidAdapter : ResponseAdapter<GetNowPlayingQuery.Player2> {
    /**
     * mid is the only selected name, so index 0 is the sole branch.
     */
    private val RESPONSE_NAMES = listOf("mid")
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.Player2 {
        var mid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> mid = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                else -> break

            }
        }
        // Player2 is built even if mid never appeared; mid is then null.
        return GetNowPlayingQuery.Player2(
            mid = mid
        )
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.Player2) {
        // The key is written even for a null mid.
        writer.name("mid")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.mid)
    }
}
