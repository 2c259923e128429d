package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.BroadcastsByChannelAndDateQuery
import app.radio.graphql.RadioProgrammeAdapter3
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a broadcast entry as its __typename plus a RadioProgrammeAdapter3 fragment taken from the
 * same JSON object.
 */
object TypenameFragmentAdapter : ResponseAdapter<BroadcastsByChannelAndDateQuery.BroadcastEntry> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BroadcastsByChannelAndDateQuery.BroadcastEntry
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BroadcastsByChannelAndDateQuery.BroadcastEntry {
        // Required: a missing __typename makes typename!! throw NullPointerException.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringResponse.deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        // Keep this between the typename loop and the fragment read. The fragment adapter reads
        // the same reader afterwards.
        reader.q()

        val fragment = RadioProgrammeAdapter3.deserialize(reader, customScalarAdapters)

        return BroadcastsByChannelAndDateQuery.BroadcastEntry(typename!!, fragment)
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BroadcastsByChannelAndDateQuery.BroadcastEntry
    ) {
        // __typename goes out before the fragment fields, matching the read order.
        writer.n("__typename")
        Adapters.stringResponse.serialize(writer, customScalarAdapters, value.typename)
        RadioProgrammeAdapter3.toJson(writer, customScalarAdapters, value.fragment)
    }

}
