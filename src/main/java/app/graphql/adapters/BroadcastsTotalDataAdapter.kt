/*
 * Reads and writes the top-level data of BroadcastsTotalQuery. fromJson loops over selectName,
 * passes a matched radio_broadcasts object to BroadcastsTotalRadioBroadcastsTotalAdapter, and
 * wraps the result in Data. toJson writes the same key through the same adapter chain into an
 * object the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.BroadcastsTotalQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BroadcastsTotalDataAdapter : Adapter<BroadcastsTotalQuery.Data> {
    /**
     * The position of each name in this list is the branch number that selectName returns in
     * fromJson, so "radio_broadcasts" is branch 0. A new name needs a branch with a matching
     * index.
     */
    private val RESPONSE_NAMES = listOf("radio_broadcasts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastsTotalQuery.Data {
        var radioBroadcasts: BroadcastsTotalQuery.RadioBroadcastsTotal? = null
        // The loop goes on until selectName finds no further listed key, so a repeated
        // radio_broadcasts keeps the last value read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BroadcastsTotalRadioBroadcastsTotalAdapter reads the nested object; a null or absent "radio_broadcasts" key
                // leaves the field null.
                0 -> radioBroadcasts = BroadcastsTotalRadioBroadcastsTotalAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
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
        BroadcastsTotalRadioBroadcastsTotalAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcasts)
    }
}
