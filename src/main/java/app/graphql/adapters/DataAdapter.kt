package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetLiveAudioTokenUrlQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps only the "data" key of a CoreChannels object; no other key sets a field.
 */
object DataAdapter : ResponseAdapter<GetLiveAudioTokenUrlQuery.CoreChannels> {
    private val RESPONSE_NAMES = listOf("data")

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLiveAudioTokenUrlQuery.CoreChannels {
        var data: List<GetLiveAudioTokenUrlQuery.Data1?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list may be null and so may each entry; a missing key leaves data null.
                0 -> data = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.`objectOf`(ChannelSummaryAdapter, false)))).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLiveAudioTokenUrlQuery.CoreChannels(
        data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLiveAudioTokenUrlQuery.CoreChannels) {
        writer.name("data")
        // Uses the same adapter chain as deserialize, so deserialize can read back what this
        // writes.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.`objectOf`(ChannelSummaryAdapter, false)))).toJson(writer, customScalarAdapters, value.data)
    }
}
