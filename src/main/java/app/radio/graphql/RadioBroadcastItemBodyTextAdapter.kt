/*
 * Maps RadioBroadcastItemFields.BodyText to and from a JSON object with a single nullable string
 * key, body. toJson writes that key, and fromJson reads it in a one-branch loop and builds
 * BodyText once the loop ends.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RadioBroadcastItemBodyTextAdapter : Adapter<RadioBroadcastItemFields.BodyText> {
  /**
   * body is at position 0, the only branch fromJson handles.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "body"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioBroadcastItemFields.BodyText
  ) {
    writer.name("body")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastItemFields.BodyText {
    var body: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With no body key, the result is BodyText(body = null) rather than an error.
    return RadioBroadcastItemFields.BodyText(
      body = body
    )
  }
}
