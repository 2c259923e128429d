package app.radio.graphql

import app.apollo.ResponseAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalComposerNameAdapter : ResponseAdapter<RadioBroadcastFields.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf("name")

  override fun deserialize(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RadioBroadcastFields.CoreBroadcaster {
    // A missing name key and a null value both leave this null.
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = x5.b_2.nullableStringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }

    return RadioBroadcastFields.CoreBroadcaster(
      name = name
    )
  }

  override fun serialize(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioBroadcastFields.CoreBroadcaster,
  ) {
    // Always emits the name key, even for null, so the output has the same shape whatever the
    // value.
    writer.name("name")
    x5.b_2.nullableStringAdapter.serialize(writer, customScalarAdapters, value.name)
  }
}
