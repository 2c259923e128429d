/*
 * Maps an object whose only property is a nullable "url" to HeadlineFields.CmsImage and back. No
 * __typename is involved, so a single pass over the object is enough.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalUrlAdapter : Adapter<HeadlineFields.CmsImage> {
  private val RESPONSE_NAMES = listOf("url")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): HeadlineFields.CmsImage {
    var url: String? = null
    while (true) {
      // Any result other than 0 ends the loop, so only "url" is collected.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "url" is absent, the image holds a null url rather than failing.
    return HeadlineFields.CmsImage(
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsImage,
  ) {
    // "url" is written even when it is null.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
