package app.graphql.adapters

import app.graphql.TelroRoPlaysQuery.TelroRo
import app.graphql.TelroRoPlaysQuery.RadioTracks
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
object TelroRoAdapter : Adapter<TelroRo> {

    /**
     * Indexes 0..5 must match the when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "from",
        "until",
        "artist",
        "song",
        "radio_tracks"
    )

    /**
     * from and until stay as raw strings, because NullableStringAdapter does not parse them.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TelroRo {
        var id: String? = null
        var from: String? = null
        var until: String? = null
        var artist: String? = null
        var song: String? = null
        var radioTracks: RadioTracks? = null

        // Unknown keys are skipped. The loop stops at the end of the object. If a key repeats, the
        // last value wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> song = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // With obj(true), radio_tracks is buffered before RadioTracksAdapter parses it, so
                // that adapter can read it more than once.
                5 -> radioTracks = RadioTracksAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TelroRo(id, from, until, artist, song, radioTracks)
    }

    /**
     * Keys are written in RESPONSE_NAMES order, and no enclosing object is opened here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TelroRo) {
        writer.n("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.n("from")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
        writer.n("until")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
        writer.n("artist")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)
        writer.n("song")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.song)
        writer.n("radio_tracks")
        RadioTracksAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.radioTracks)
    }

}
