/*
 * Converts the top-level response object of GetNowPlayingQuery between JSON and
 * GetNowPlayingQuery.Data. Each of its two object fields is handed to its own adapter, wrapped in
 * obj() and nullable(). Reading matches keys against FIELD_NAMES and leaves any field that never
 * appears as null, while writing emits both keys in a fixed order.
 */
package app.graphql.adapters

import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetNowPlayingDataAdapter : Adapter<GetNowPlayingQuery.Data> {
  /**
   * Positions in this list are the indexes selectName returns, so the when branches in fromJson
   * depend on this order.
   */
  private val FIELD_NAMES: List<String> = listOf("radio_track_plays", "radio_broadcasts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetNowPlayingQuery.Data {
    var telroRoPlays: GetNowPlayingQuery.TelroRoPlays? = null

    var radioBroadcasts: GetNowPlayingQuery.RadioBroadcasts? = null

    // Loops until selectName gives an index outside the list, and a key seen twice keeps its last
    // value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> telroRoPlays =
            GetNowPlayingTelroRoPlaysAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> radioBroadcasts = GetNowPlayingRadioBroadcastsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break;
      }
    }
    return GetNowPlayingQuery.Data(
        telroRoPlays = telroRoPlays,
        radioBroadcasts = radioBroadcasts,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetNowPlayingQuery.Data) {
    writer.name("radio_track_plays")
    GetNowPlayingTelroRoPlaysAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.telroRoPlays)
    writer.name("radio_broadcasts")
    GetNowPlayingRadioBroadcastsAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.radioBroadcasts)
  }
}
