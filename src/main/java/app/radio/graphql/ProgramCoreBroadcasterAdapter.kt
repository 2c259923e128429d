/*
 * Reads and writes ProgramFields.CoreBroadcaster as a JSON object with one nullable key, name. It
 * has the same shape as PodcastCoreBroadcasterAdapter but builds the ProgramFields type.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object ProgramCoreBroadcasterAdapter : Adapter<ProgramFields.CoreBroadcaster> {
  /**
   * Position 0 here is the branch number in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "name",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProgramFields.CoreBroadcaster {
    var __name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name key gives CoreBroadcaster(name = null).
    return ProgramFields.CoreBroadcaster(
      name = __name
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProgramFields.CoreBroadcaster,
  ) {
    // The key is written even when name is null.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
