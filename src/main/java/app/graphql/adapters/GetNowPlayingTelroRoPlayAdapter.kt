/*
 * Converts one play entry of the now-playing data: five nullable strings (id, from, until, artist,
 * song) and two nullable nested objects, cms_chart_edition_positions and radio_tracks. Those two
 * go to GetNowPlayingCmsChartEditionPositionsAdapter and GetNowPlayingTelroRo2Adapter. fromJson
 * fills one local per key and builds TelroRoPlay after the loop ends, so missing keys stay null.
 * toJson writes all seven keys in list order and uses JSON null for missing values.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetNowPlayingTelroRoPlayAdapter : Adapter<GetNowPlayingQuery.TelroRoPlay> {
    /**
     * Each name's position here is its branch number in fromJson, from 0 for id to 6 for
     * radio_tracks, so the list and the branches must stay in step.
     */
    private val RESPONSE_NAMES = listOf("id", "from", "until", "artist", "song", "cms_chart_edition_positions", "radio_tracks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.TelroRoPlay {
        var id: String? = null
        // from and until are kept as raw strings; no date or time parsing happens here.
        var from: String? = null
        var until: String? = null
        var artist: String? = null
        var song: String? = null
        var cmsChartEditionPositions: GetNowPlayingQuery.CmsChartEditionPositions? = null
        // The property is radioTracks, but its type is TelroRo2, read from the radio_tracks key.
        var radioTracks: GetNowPlayingQuery.TelroRo2? = null
        // Each pass reads one listed field; a selectName result outside 0..6 falls to else and
        // ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> song = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The JSON key "cms_chart_edition_positions" fills cmsChartEditionPositions;
                // GetNowPlayingCmsChartEditionPositionsAdapter reads the nested object, which may be null.
                5 -> cmsChartEditionPositions = GetNowPlayingCmsChartEditionPositionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // As in branch 5, obj().nullable() means a JSON null gives null, and a present
                // object is read in place by GetNowPlayingTelroRo2Adapter.
                6 -> radioTracks = GetNowPlayingTelroRo2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Example: {"id":"7","song":"S"} yields a TelroRoPlay with id "7", song "S" and every
        // other property null.
        return GetNowPlayingQuery.TelroRoPlay(
        id = id,
        from = from,
        until = until,
        artist = artist,
        song = song,
        cmsChartEditionPositions = cmsChartEditionPositions,
        radioTracks = radioTracks
        )
    }

    /**
     * No beginObject: the caller opens the object, and every key is written even when its value is
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.TelroRoPlay) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("from")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
        writer.name("until")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
        writer.name("artist")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)
        writer.name("song")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.song)
        writer.name("cms_chart_edition_positions")
        // Must use the same nested adapter as fromJson, so the output parses back into the same
        // structure.
        GetNowPlayingCmsChartEditionPositionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsChartEditionPositions)
        writer.name("radio_tracks")
        GetNowPlayingTelroRo2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioTracks)
    }
}
