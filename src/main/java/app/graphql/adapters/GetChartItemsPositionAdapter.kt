/*
 * Maps one chart position between JSON and GetChartItemsQuery.Position. fromJson keeps a nullable
 * local for each of the nine keys, fills whichever keys appear in any order, and then builds
 * Position, so any absent key stays null. Seven plain scalars are read as nullable strings;
 * cms_image goes to GetChartItemsCmsImageAdapter and track to GetChartItemsTrack2Adapter. toJson
 * forwards to write, which emits all nine keys in the order of FIELD_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetChartItemsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetChartItemsPositionAdapter : Adapter<GetChartItemsQuery.Position> {
    /**
     * Each name's index is its branch number in fromJson; for example last_position is index 4 and
     * track is index 8. Editing this list needs matching edits to the when branches.
     */
    private val FIELD_NAMES = listOf("position", "track_id", "title", "artist", "last_position", "total_positions", "broadcast_time", "cms_image", "track")
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChartItemsQuery.Position,
    ) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery.Position {
        var position: String? = null
        var trackId: String? = null
        var title: String? = null
        var artist: String? = null
        // last_position and total_positions are kept as strings, not numbers, and are neither
        // parsed nor checked here.
        var lastPosition: String? = null
        var totalPositions: String? = null
        var broadcastTime: String? = null
        // The model property is cmsImage while the JSON key is "cms_image". The two are mapped
        // when building Position and again in write.
        var cmsImage: GetChartItemsQuery.CmsImage? = null
        var track: GetChartItemsQuery.Track2? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> position = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> trackId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> lastPosition = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> totalPositions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> broadcastTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // cms_image is parsed by GetChartItemsCmsImageAdapter. A null or missing image leaves cmsImage
                // null.
                7 -> cmsImage = GetChartItemsCmsImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // track goes through a buffered obj, so GetChartItemsTrack2Adapter may read its object
                // more than once.
                8 -> track = GetChartItemsTrack2Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each key overwrites its local when read, so a key that appears twice in the JSON keeps
        // the last value read.
        return GetChartItemsQuery.Position(
            position = position,
            trackId = trackId,
            title = title,
            artist = artist,
            lastPosition = lastPosition,
            totalPositions = totalPositions,
            broadcastTime = broadcastTime,
            cmsImage = cmsImage,
            track = track
        )
    }

    /**
     * Every key is written even when its value is null, so a Position with only title set still
     * produces nine keys, eight of them null.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChartItemsQuery.Position) {
        writer.name("position")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.position)

        writer.name("track_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackId)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("artist")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)

        writer.name("last_position")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastPosition)

        writer.name("total_positions")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalPositions)

        writer.name("broadcast_time")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.broadcastTime)


        writer.name("cms_image")
        GetChartItemsCmsImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImage)

        // track is written as __typename plus the fragment fields, all inside the one object
        // opened by the wrapper; a null track is written as JSON null.
        writer.name("track")
        GetChartItemsTrack2Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.track)
    }
}
