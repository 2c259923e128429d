/*
 * Reads and writes the top level of a BroadcastsByChannelProgramQuery response, whose one field
 * radio_broadcasts is handed to BroadcastsByChannelProgramRadioBroadcastsAdapter. toJson only
 * forwards to writeValue, so both do the same work, and both expect the caller to have opened the
 * enclosing object.
 */
package app.graphql.adapters

import app.graphql.BroadcastsByChannelProgramQuery
import app.graphql.BroadcastsByChannelProgramQuery.Data
import app.graphql.BroadcastsByChannelProgramQuery.RadioBroadcasts
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for [BroadcastsByChannelProgramQuery.Data] and its `radio_broadcasts` field.
 */
object BroadcastsByChannelProgramDataAdapter : Adapter<BroadcastsByChannelProgramQuery.Data> {
    private val RESPONSE_NAMES = listOf("radio_broadcasts")
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data
    ) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): Data {
        var radioBroadcasts: RadioBroadcasts? = null
        while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into null, and obj() opens and closes the nested
                // object around the inner adapter; a response without the key also leaves
                // radioBroadcasts null.
                0 -> radioBroadcasts = BroadcastsByChannelProgramRadioBroadcastsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(radioBroadcasts)
    }

    /**
     * Always writes the key, even when the value is null, so the output holds "radio_broadcasts":
     * null rather than leaving the key out.
     */
    fun writeValue(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data
    ) {
        writer.name("radio_broadcasts")
        BroadcastsByChannelProgramRadioBroadcastsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcasts)
    }
}
