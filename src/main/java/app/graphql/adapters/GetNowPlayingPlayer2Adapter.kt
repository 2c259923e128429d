/*
 * Maps the Player2 object of the now-playing data, which holds a single nullable mid string,
 * between JSON and GetNowPlayingQuery.Player2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetNowPlayingPlayer2Adapter : Adapter<GetNowPlayingQuery.Player2> {
    /**
     * Keeps the one key at index 0, matching the only branch in fromJson.
     */
    private val RESPONSE_NAMES = listOf("mid")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.Player2 {
        // A missing mid and a JSON-null mid both leave null.
        var mid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break

            }
        }
        return GetNowPlayingQuery.Player2(
            mid = mid
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.Player2) {
        // Writes "mid":null when the value has no mid, so the key is always present in the output.
        writer.name("mid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
    }
}
