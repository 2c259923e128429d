package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TrackAdapter : ResponseAdapter<GetNowPlayingQuery.TelroRoPlay> {
    /**
     * These positions are the indices matched in deserialize; reordering the list without
     * renumbering the branches assigns values to the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("id", "from", "until", "artist", "song", "cms_chart_edition_positions", "radio_tracks")

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.TelroRoPlay {
        var id: String? = null
        var from: String? = null
        var until: String? = null
        var artist: String? = null
        var song: String? = null
        var cmsChartEditionPositions: GetNowPlayingQuery.CmsChartEditionPositions? = null
        var radioTracks: GetNowPlayingQuery.TelroRo2? = null
        // Each field starts null and stays null if its key is missing; a repeated key overwrites
        // the earlier value. Any result other than a listed index ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                1 -> from = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                2 -> until = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                3 -> artist = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                4 -> song = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                // The JSON key "cms_chart_edition_positions" fills cmsChartEditionPositions;
                // TrackEntryAdapter reads the nested object, which may be null.
                5 -> cmsChartEditionPositions = Adapters.nullable(Adapters.`objectOf`(TrackEntryAdapter, false)).deserialize(reader, customScalarAdapters)
                6 -> radioTracks = Adapters.nullable(Adapters.`objectOf`(AlbumAdapter, false)).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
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
     * Writes every key, nulls included, in list order and with the same adapters as deserialize.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.TelroRoPlay) {
        writer.name("id")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.id)
        writer.name("from")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.from)
        writer.name("until")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.until)
        writer.name("artist")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.artist)
        writer.name("song")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.song)
        writer.name("cms_chart_edition_positions")
        Adapters.nullable(Adapters.`objectOf`(TrackEntryAdapter, false)).toJson(writer, customScalarAdapters, value.cmsChartEditionPositions)
        writer.name("radio_tracks")
        Adapters.nullable(Adapters.`objectOf`(AlbumAdapter, false)).toJson(writer, customScalarAdapters, value.radioTracks)
    }
}
