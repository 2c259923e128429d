/*
 * Maps the top level of the played-tracks response, whose only key is radio_track_plays, to and
 * from PlayedTracksQuery.Data, and hands the nested object to PlayedTracksTracksAdapter. Reading
 * and writing use the same obj().nullable() chain, so the nested object may be null in either
 * direction.
 */
package app.graphql.adapters

import graphql.PlayedTracksQuery.Data
import graphql.PlayedTracksQuery.Tracks
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PlayedTracksDataAdapter : Adapter<Data> {

    /**
     * Only this key is matched, and selectName skips any other top-level key.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "radio_track_plays"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var telroRoPlays: Tracks? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is unbuffered, so PlayedTracksTracksAdapter reads the nested object once as it
                // streams. A null or missing key gives null.
                0 -> telroRoPlays = PlayedTracksTracksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Data is built positionally, so its first constructor parameter must stay the tracks
        // object.
        return Data(telroRoPlays)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("radio_track_plays")
        // The key is written even when playedTracks is null.
        PlayedTracksTracksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.playedTracks)
    }

}
