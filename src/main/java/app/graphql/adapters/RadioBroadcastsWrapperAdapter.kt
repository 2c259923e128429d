package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.BroadcastsTotalQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RadioBroadcastsWrapperAdapter : ResponseAdapter<BroadcastsTotalQuery.Data> {
    private val RESPONSE_NAMES = listOf("radio_broadcasts")

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastsTotalQuery.Data {
        var radioBroadcasts: BroadcastsTotalQuery.RadioBroadcastsTotal? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // TotalAdapter reads the nested object; a null or absent "radio_broadcasts" key
                // leaves the field null.
                0 -> radioBroadcasts = Adapters.nullable(Adapters.`objectOf`(TotalAdapter, false)).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return BroadcastsTotalQuery.Data(
        radioBroadcasts = radioBroadcasts
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastsTotalQuery.Data) {
        writer.name("radio_broadcasts")
        // Mirrors the deserialize chain; "radio_broadcasts" is always written, null included.
        Adapters.nullable(Adapters.`objectOf`(TotalAdapter, false)).toJson(writer, customScalarAdapters, value.radioBroadcasts)
    }
}
