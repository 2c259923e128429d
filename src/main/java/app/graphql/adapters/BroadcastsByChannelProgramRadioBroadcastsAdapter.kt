/*
 * Converts the RadioBroadcasts object of BroadcastsByChannelProgramQuery, whose only field data is
 * a list of broadcasts passed one by one to BroadcastsByChannelProgramBroadcastAdapter. fromJson
 * and toJson build the same adapter chain, so changing one without the other would make reading
 * and writing disagree.
 */
package app.graphql.adapters

import app.graphql.BroadcastsByChannelProgramQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for the `data` field of [BroadcastsByChannelProgramQuery.RadioBroadcasts].
 */
object BroadcastsByChannelProgramRadioBroadcastsAdapter : Adapter<BroadcastsByChannelProgramQuery.RadioBroadcasts> {
    private val RESPONSE_NAMES = listOf("data")

    /**
     * Deserializing logic
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastsByChannelProgramQuery.RadioBroadcasts {
      var _data: List<@JvmSuppressWildcards BroadcastsByChannelProgramQuery.Broadcast?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each broadcast object so
                // BroadcastsByChannelProgramBroadcastAdapter can rewind it; for example "data":
                // [null, {...}] gives a two-item list whose first item is null.
                0 -> _data = BroadcastsByChannelProgramBroadcastAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return BroadcastsByChannelProgramQuery.RadioBroadcasts(
            data = _data
        )
    }

    /**
     * Serializing logic
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastsByChannelProgramQuery.RadioBroadcasts) {
          writer.name("data")
          // A null list is written as "data": null, not left out.
          BroadcastsByChannelProgramBroadcastAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
