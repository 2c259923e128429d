/*
 * Converts the one-field Player2 selection of a radio broadcast item between JSON and its model.
 * fromJson reads keys until selectName reports none it handles, and toJson writes the same key
 * back through the nullable string adapter.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes only the mid key of RadioBroadcastItemFields.Player2; object braces belong to the caller.
 */
object RadioBroadcastItemPlayer2Adapter : Adapter<RadioBroadcastItemFields.Player2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "mid"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioBroadcastItemFields.Player2
  ) {
    writer.name("mid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastItemFields.Player2 {
    var mid: String? = null
    while (true) {
      // Index 0 is the position of "mid" in RESPONSE_NAMES. Any other result ends the loop, so a
      // missing mid leaves the model's mid null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcastItemFields.Player2(
      mid = mid
    )
  }
}
