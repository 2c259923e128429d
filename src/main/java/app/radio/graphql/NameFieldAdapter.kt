/*
 * Reads and writes the single name field of a RadioPresenter2 as JSON through Apollo's nullable
 * string adapter. fromJson pulls fields from an object the caller has already entered until
 * selectName returns anything but 0, and writeValue emits only the name/value pair, leaving object
 * boundaries to the caller.
 */
package app.radio.graphql

import app.radio.graphql.ProgramFields.RadioPresenter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// No "fragment" wrapper.
object NameFieldAdapter : Adapter<RadioPresenter2> {
  private val RESPONSE_NAMES = listOf("name")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioPresenter2
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioPresenter2 {
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no name key was read, the presenter is built with a null name.
    return RadioPresenter2(name)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioPresenter2
  ) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
