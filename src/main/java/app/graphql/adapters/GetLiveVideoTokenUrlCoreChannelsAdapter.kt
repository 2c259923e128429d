/*
 * Maps the core channels wrapper of the live video token query between JSON and CoreChannels, with
 * each element of the data array handled by GetLiveVideoTokenUrlCoreChannelAdapter. The same
 * obj().nullable().list().nullable() chain serves both directions, so a null list and null
 * elements round-trip unchanged.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetLiveVideoTokenUrlQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetLiveVideoTokenUrlCoreChannelsAdapter : Adapter<GetLiveVideoTokenUrlQuery.CoreChannels> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLiveVideoTokenUrlQuery.CoreChannels {
        // Example: "data": [null, {"slug": null}] yields two entries: null, then a CoreChannel
        // whose slug and liveVideo are both null.
        var data: List<GetLiveVideoTokenUrlQuery.CoreChannel?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> data = GetLiveVideoTokenUrlCoreChannelAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLiveVideoTokenUrlQuery.CoreChannels(
        data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLiveVideoTokenUrlQuery.CoreChannels) {
        writer.name("data")
        GetLiveVideoTokenUrlCoreChannelAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
