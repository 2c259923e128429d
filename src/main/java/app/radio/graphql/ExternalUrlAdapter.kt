package app.radio.graphql

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.apollo.a_2
import app.apollo.b_2

object ExternalUrlAdapter : a_2<HeadlineFields.OnCmsAppHeadlineCustomUrl> {
  private val RESPONSE_NAMES: List<String> = listOf("external_url")

  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HeadlineFields.OnCmsAppHeadlineCustomUrl {
    var externalUrl: String? = null
    // Reads only external_url. The loop ends at the first name not in RESPONSE_NAMES, so an absent
    // field leaves externalUrl null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> externalUrl = b_2.i.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return HeadlineFields.OnCmsAppHeadlineCustomUrl(
        externalUrl = externalUrl
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.OnCmsAppHeadlineCustomUrl
  ) {
    // The key is always written, even when externalUrl is null.
    writer.n("external_url")
    b_2.i.a(writer, customScalarAdapters, value.externalUrl)
  }
}
