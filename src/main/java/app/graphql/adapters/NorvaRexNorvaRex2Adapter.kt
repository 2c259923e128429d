/*
 * Converts a JSON object holding an optional url string and an optional nested player object into
 * NorvaRex2 and back, delegating the nested object to NorvaRexPlayer2Adapter in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.NorvaRexQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NorvaRexNorvaRex2Adapter : Adapter<NorvaRexQuery.NorvaRex2> {
  /**
   * Index 0 maps to url and index 1 to player, matching the when branches in fromJson.
   */
  private val RESPONSE_NAMES = listOf("url","player")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NorvaRexQuery.NorvaRex2 {
    var url: String? = null
    var player: NorvaRexQuery.Player2? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // player may be null or missing. Otherwise NorvaRexPlayer2Adapter reads it as a nested object.
        1 -> player =
            NorvaRexPlayer2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both properties are nullable, so a response with neither field yields NorvaRex2(null, null)
    // without an exception.
    return NorvaRexQuery.NorvaRex2(
      url = url,
      player = player
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NorvaRexQuery.NorvaRex2
  ) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("player")
    // obj() wraps the player's fields in their own nested JSON object, and nullable() writes JSON
    // null when player is null.
    NorvaRexPlayer2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.player)
  }
}
