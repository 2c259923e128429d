package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetChartItemsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TrackPositionAdapter : ResponseAdapter<GetChartItemsQuery.Position> {
    /**
     * Order fixes the branch indices 0 to 8, so inserting a name means renumbering the branches.
     * position, last_position and total_positions are read as strings, not numbers.
     */
    private val FIELD_NAMES = listOf("position", "track_id", "title", "artist", "last_position", "total_positions", "broadcast_time", "cms_image", "track")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChartItemsQuery.Position,
    ) = write(writer, customScalarAdapters, value)

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery.Position {
        var position: String? = null
        var trackId: String? = null
        var title: String? = null
        var artist: String? = null
        var lastPosition: String? = null
        var totalPositions: String? = null
        var broadcastTime: String? = null
        // The model property is cmsImgae while the JSON key is "cms_image". The two are mapped
        // when building Position and again in write.
        var cmsImage: GetChartItemsQuery.CmsImgae? = null
        var track: GetChartItemsQuery.Track2? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> position = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> trackId = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> artist = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> lastPosition = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> totalPositions = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> broadcastTime = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // cms_image is parsed by UrlOnlyAdapter. A null or missing image leaves cmsImage
                // null.
                7 -> cmsImage = Adapters.nullable(Adapters.obj(UrlOnlyAdapter)).fromJson(reader, customScalarAdapters)
                // track goes through a buffered obj, so TypenameItemAdapter may read its object
                // more than once.
                8 -> track = Adapters.nullable(Adapters.obj(TypenameItemAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetChartItemsQuery.Position(
            position = position,
            trackId = trackId,
            title = title,
            artist = artist,
            lastPosition = lastPosition,
            totalPositions = totalPositions,
            broadcastTime = broadcastTime,
            cmsImgae = cmsImage,
            track = track
        )
    }

    /**
     * All nine keys are written, nulls included, and each must match its FIELD_NAMES spelling for
     * the output to read back.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChartItemsQuery.Position) {
        writer.name("position")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.position)

        writer.name("track_id")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.trackId)

        writer.name("title")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("artist")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)

        writer.name("last_position")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.lastPosition)

        writer.name("total_positions")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.totalPositions)

        writer.name("broadcast_time")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.broadcastTime)


        writer.name("cms_image")
        Adapters.nullable(Adapters.obj(UrlOnlyAdapter)).toJson(writer, customScalarAdapters, value.cmsImgae)

        writer.name("track")
        // The buffered flag must match deserialize so both directions use the same wrapper.
        Adapters.nullable(Adapters.obj(TypenameItemAdapter, true)).toJson(writer, customScalarAdapters, value.track)
    }
}
