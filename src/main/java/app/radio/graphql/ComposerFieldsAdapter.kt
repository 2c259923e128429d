/*
 * Converts ComposerFields to and from JSON fields through Apollo's nullable string adapter.
 * fromJson reads keys from an object the caller has already opened, and writeValue writes both
 * name/value pairs without opening or closing an object, so the caller owns the surrounding
 * braces.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// No "fragment" wrapper.
object ComposerFieldsAdapter : Adapter<ComposerFields> {
  private val RESPONSE_NAMES = listOf("id", "name")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ComposerFields
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComposerFields {
    var id: String? = null
    var name: String? = null
    while (true) {
      // Index 0 means id and 1 means name, following RESPONSE_NAMES order; any other result ends
      // the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Keys that never appear leave their values null, so an empty object yields
    // ComposerFields(null, null).
    return ComposerFields(
        id = id,
        name = name
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ComposerFields
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
