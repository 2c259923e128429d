/*
 * Converts the custom-URL headline variant to and from a JSON object that holds only external_url.
 * Neither method begins or ends the object, so the caller must open it on the reader or writer
 * first.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ExternalUrlAdapter : Adapter<HeadlineFields.OnCmsAppHeadlineCustomUrl> {
  private val RESPONSE_NAMES: List<String> = listOf("external_url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HeadlineFields.OnCmsAppHeadlineCustomUrl {
    var externalUrl: String? = null
    loop@ while (true) {
      // Index 0 means external_url. Any other result from selectName ends the loop, so externalUrl
      // stays null if that field never appears.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> externalUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return HeadlineFields.OnCmsAppHeadlineCustomUrl(
        externalUrl = externalUrl
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.OnCmsAppHeadlineCustomUrl
  ) {
    // The key is written even when the value is null.
    writer.name("external_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalUrl)
  }
}
