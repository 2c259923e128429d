package app.radio.graphql

import app.apollo.ResponseAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalMidAdapter : ResponseAdapter<RadioBroadcastFields.Player2> {
  private val RESPONSE_NAMES = listOf("mid")

  override fun deserialize(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RadioBroadcastFields.Player2 {
    // Remains null if the mid key is absent or null. The result does not tell the two apart.
    var mid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> mid = x5.b_2.nullableStringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }

    return RadioBroadcastFields.Player2(
      mid = mid
    )
  }

  override fun serialize(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioBroadcastFields.Player2,
  ) {
    // Always writes the mid key, using JSON null when mid is null.
    writer.name("mid")
    x5.b_2.nullableStringAdapter.serialize(writer, customScalarAdapters, value.mid)
  }
}
