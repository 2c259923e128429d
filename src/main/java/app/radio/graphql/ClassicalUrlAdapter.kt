package app.radio.graphql

import app.apollo.ResponseAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalUrlAdapter : ResponseAdapter<HeadlineFields.CmsImage> {
  private val RESPONSE_NAMES = listOf("url")

  override fun deserialize(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): HeadlineFields.CmsImage {
    // Left null when no url key is read, so absent and null look the same afterwards.
    var url: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = x5.b_2.nullableStringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }

    return HeadlineFields.CmsImage(
      url = url
    )
  }

  override fun serialize(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsImage,
  ) {
    // The url key is written even when the value is null.
    writer.name("url")
    x5.b_2.nullableStringAdapter.serialize(writer, customScalarAdapters, value.url)
  }
}
