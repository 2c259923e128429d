/*
 * Converts the live audio object, which carries only an optional token_url string, between JSON
 * and LiveAudio, using NullableStringAdapter in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetLiveAudioTokenUrlQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetLiveAudioTokenUrlLiveAudioAdapter : Adapter<GetLiveAudioTokenUrlQuery.LiveAudio> {
    private val RESPONSE_NAMES = listOf("token_url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLiveAudioTokenUrlQuery.LiveAudio {
        // Null when token_url is missing or null in the JSON, and the two cases can't be told
        // apart after reading.
        var tokenUrl: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> tokenUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break

            }
        }
        return GetLiveAudioTokenUrlQuery.LiveAudio(
            tokenUrl = tokenUrl
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLiveAudioTokenUrlQuery.LiveAudio) {
        // Always written, so a null tokenUrl produces "token_url": null rather than leaving the
        // key out.
        writer.name("token_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.tokenUrl)
    }
}
