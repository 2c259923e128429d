/*
 * Serializes the url field of a RadioPhotoAssets2 and parses it back, using Apollo's nullable
 * string adapter for the value. Both directions work inside a JSON object that the caller opens
 * and closes. fromJson stops at the first selectName result other than 0, and writeValue writes
 * only the url pair.
 */
package app.radio.graphql

import app.radio.graphql.ProgramFields.RadioPhotoAssets2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// No "fragment" wrapper.
object UrlFieldAdapter : Adapter<RadioPhotoAssets2> {
  private val RESPONSE_NAMES = listOf("url")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioPhotoAssets2
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioPhotoAssets2 {
    var url: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without a url key still produces an asset, with url left null.
    return RadioPhotoAssets2(url)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioPhotoAssets2
  ) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
