package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetLiveAudioTokenUrlQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TokenUrlAdapter : ResponseAdapter<GetLiveAudioTokenUrlQuery.LiveAudio> {
    /**
     * token_url maps to index 0; any other result from selectName ends the read.
     */
    private val RESPONSE_NAMES = listOf("token_url")
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLiveAudioTokenUrlQuery.LiveAudio {
        var tokenUrl: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> tokenUrl = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                else -> break

            }
        }
        // A missing token_url gives a LiveAudio whose tokenUrl is null, so callers must handle the
        // null.
        return GetLiveAudioTokenUrlQuery.LiveAudio(
            tokenUrl = tokenUrl
        )
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: GetLiveAudioTokenUrlQuery.LiveAudio) {
        writer.name("token_url")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.tokenUrl)
    }
}
