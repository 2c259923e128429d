package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.BroadcastsByChannelAndDateQuery

/**
 * Top-level data for BroadcastsByChannelAndDateQuery. The radio_broadcasts object is handed to
 * BroadcastsByChannelAndDateRadioBroadcastsAdapter.
 */
object BroadcastsByChannelAndDateDataAdapter : Adapter<BroadcastsByChannelAndDateQuery.Data> {
    private val RESPONSE_NAMES = listOf("radio_broadcasts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastsByChannelAndDateQuery.Data {
      // This stays null when the response has no radio_broadcasts key, because it is only assigned
      // when that name is matched.
      var radioBroadcasts: BroadcastsByChannelAndDateQuery.RadioBroadcasts? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> radioBroadcasts = BroadcastsByChannelAndDateRadioBroadcastsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BroadcastsByChannelAndDateQuery.Data(
          radioBroadcasts = radioBroadcasts
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastsByChannelAndDateQuery.Data) {
      // The key is written even for a null value, so output from toJson always contains
      // radio_broadcasts.
      writer.name("radio_broadcasts")
      BroadcastsByChannelAndDateRadioBroadcastsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcasts)
    }
}
