/*
 * Reads and writes an object whose only property is a nullable "name", mapping it to
 * RadioBroadcastFields.CoreBroadcaster. This is not the CoreBroadcaster nested in
 * ClassicalConcertFields, which holds __typename and broadcaster fields instead.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalComposerNameAdapter : Adapter<RadioBroadcastFields.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf("name")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RadioBroadcastFields.CoreBroadcaster {
    var name: String? = null
    // Any result other than 0 ends the loop, so only "name" is ever read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "name" never came up, name is still null, and the result carries null rather than
    // failing.
    return RadioBroadcastFields.CoreBroadcaster(
      name = name
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioBroadcastFields.CoreBroadcaster,
  ) {
    // The key is written even when value.name is null, so the output always holds "name".
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
