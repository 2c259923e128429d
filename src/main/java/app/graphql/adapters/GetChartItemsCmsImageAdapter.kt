/*
 * Converts a CmsImage, which holds only a nullable url string, to and from JSON. fromJson reads
 * url if present and otherwise returns a CmsImage with a null url. toJson always writes the url
 * key, as null when the value is null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetChartItemsQuery.CmsImage
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetChartItemsCmsImageAdapter : Adapter<CmsImage> {
  private val RESPONSE_NAMES = listOf("url")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CmsImage) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CmsImage {
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CmsImage(
      url = url
    )
  }
}
