/*
 * Parses a broadcast entry in two passes over one JSON object. The first pass picks up __typename,
 * then the reader rewinds and hands the whole object to RadioBroadcastFieldsAdapter, and both
 * results are paired in a BroadcastEntry. Writing mirrors this by emitting __typename and then the
 * fragment's fields into the object already open on the writer.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.BroadcastsByChannelAndDateQuery
import app.radio.graphql.RadioBroadcastFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a broadcast entry as its __typename plus a RadioBroadcastFieldsAdapter fragment taken from the
 * same JSON object.
 */
object BroadcastsByChannelAndDateBroadcastEntryAdapter : Adapter<BroadcastsByChannelAndDateQuery.BroadcastEntry> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BroadcastsByChannelAndDateQuery.BroadcastEntry {
        var typename: String? = null
        // selectName returns 0 only for __typename, and any other result ends the scan.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, the fragment adapter would start after the fields already consumed
        // and miss them.
        reader.rewind()

        val fragment = RadioBroadcastFieldsAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename leaves typename null, so !! throws here.
        return BroadcastsByChannelAndDateQuery.BroadcastEntry(typename!!, fragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BroadcastsByChannelAndDateQuery.BroadcastEntry
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        RadioBroadcastFieldsAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }

}
