/*
 * Converts one played-track entry between its JSON object and Item, reading and writing six keys:
 * five nullable strings and a nested radio_tracks object handled by PlayedTracksTrackAdapter.
 * fromJson collects the values into locals and builds Item positionally, and toJson writes the
 * same keys back in the same order.
 */
package app.graphql.adapters

import graphql.PlayedTracksQuery.Item
import graphql.PlayedTracksQuery.Track
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A TelroRo maps to one JSON object. Missing keys leave their properties null.
 */
object PlayedTracksItemAdapter : Adapter<Item> {

    /**
     * Each name's index in this list is the number selectName returns in fromJson, so reordering
     * the list means reordering the when branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "from",
        "until",
        "artist",
        "song",
        "radio_tracks"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
        var id: String? = null
        var from: String? = null
        var until: String? = null
        var artist: String? = null
        var song: String? = null
        var radioTracks: Track? = null

        // Keys are matched by index until selectName returns something outside 0..5, which ends
        // the loop; a key that never appears leaves its local null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> song = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> radioTracks = PlayedTracksTrackAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are positional, so their order must match Item's constructor parameters.
        return Item(id, from, until, artist, song, radioTracks)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        // The from key is written from startedAt, and the following keys likewise from endedAt,
        // title, subtitle and track.
        writer.name("from")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startedAt)
        writer.name("until")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endedAt)
        writer.name("artist")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("song")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("radio_tracks")
        PlayedTracksTrackAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.track)
    }

}
