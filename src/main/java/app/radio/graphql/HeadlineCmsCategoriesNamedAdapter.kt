/*
 * Turns a JSON object whose only key read is name into HeadlineFields.CmsCategoriesNamed, and
 * writes it back as that single key. toJson forwards to writeValue, which does the writing.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// No "fragment" wrapper.
object HeadlineCmsCategoriesNamedAdapter : Adapter<HeadlineFields.CmsCategoriesNamed> {
  /**
   * With a single entry, selectName returns 0 for name, and any other result ends the loop.
   */
  private val RESPONSE_NAMES = listOf("name")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsCategoriesNamed
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields.CmsCategoriesNamed {
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object without a name key, such as {}, yields CmsCategoriesNamed(null).
    return HeadlineFields.CmsCategoriesNamed(name)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsCategoriesNamed
  ) {
    // The key is always written, as JSON null when name is null.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
