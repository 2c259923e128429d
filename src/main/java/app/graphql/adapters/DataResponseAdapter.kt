package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.BroadcastItemsByChannelAndProgramQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes only the "data" field of RadioBroadcastItems. Any other selectName result ends
 * the loop.
 */
object DataResponseAdapter : ResponseAdapter<BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems> {
    private val RESPONSE_NAMES = listOf("data")

    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems {
        // Stays null when the response has no "data" field. Entries of the list may each be null
        // too.
        var _data: List<BroadcastItemsByChannelAndProgramQuery.Datum?>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This adapter chain must match the one in writeValue so a written value reads
                // back unchanged.
                0 -> _data = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameAdapter2, true)))).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems(_data)
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters,
            `value`: BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems) {
        writer.n("data")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameAdapter2, true)))).serialize(writer, customScalarAdapters, value.data)
    }
}
