/*
 * Reads and writes the top level of a GetBroadcastByIdQuery response. radio_broadcasts goes to
 * GetBroadcastByIdBroadcastListAdapter, which lists the broadcasts and hands each one to
 * GetBroadcastByIdRadioBroadcastAdapter. The same obj().nullable() chain wraps the list adapter on
 * read and on write. So the nested object is opened and closed here rather than by
 * GetBroadcastByIdBroadcastListAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetBroadcastByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetBroadcastByIdDataAdapter : Adapter<GetBroadcastByIdQuery.Data> {
    /**
     * Index 0 from selectName matches radio_broadcasts; any other result ends the read loop.
     */
    private val RESPONSE_NAMES = listOf("radio_broadcasts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastByIdQuery.Data {
        var radioBroadcasts: GetBroadcastByIdQuery.BroadcastList? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // GetBroadcastByIdBroadcastListAdapter reads the nested object; an explicit null or a missing key
                // leaves radioBroadcasts null.
                0 -> radioBroadcasts = GetBroadcastByIdBroadcastListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetBroadcastByIdQuery.Data(
        radioBroadcasts = radioBroadcasts
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastByIdQuery.Data) {
        writer.name("radio_broadcasts")
        // The key is written even when radioBroadcasts is null.
        GetBroadcastByIdBroadcastListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcasts)
    }
}
