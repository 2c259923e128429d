/*
 * Maps an OnCmsAppHeadlineCustomUrl to and from a JSON object with the single key external_url,
 * whose value is a string or null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetEventBannersQuery.OnCmsAppHeadlineCustomUrl
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the external_url of a custom-url headline.
 */
object GetEventBannersOnCmsAppHeadlineCustomUrlAdapter : Adapter<OnCmsAppHeadlineCustomUrl> {
  private val RESPONSE_NAMES = listOf("external_url")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: OnCmsAppHeadlineCustomUrl) {
    writer.name("external_url")
    // A null externalUrl is written as a JSON null, so the key is always present in the output.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalUrl)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnCmsAppHeadlineCustomUrl {
    var externalUrl: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableStringAdapter accepts a JSON null, so externalUrl can be null even when the key
        // is present. A repeated key overwrites the earlier value.
        0 -> externalUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnCmsAppHeadlineCustomUrl(
      externalUrl = externalUrl
    )
  }
}
