/*
 * Maps an object whose only property is a nullable "mid" to RadioBroadcastFields.Player2 and back.
 * No __typename is read or written, so the mapping has no rewind step and no non-null check.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalMidAdapter : Adapter<RadioBroadcastFields.Player2> {
  private val RESPONSE_NAMES = listOf("mid")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RadioBroadcastFields.Player2 {
    var mid: String? = null
    // Any result other than 0 ends the loop, so only "mid" is ever collected.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "mid" is absent, the result holds a null mid rather than failing.
    return RadioBroadcastFields.Player2(
      mid = mid
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioBroadcastFields.Player2,
  ) {
    // "mid" is written even when it is null.
    writer.name("mid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
  }
}
