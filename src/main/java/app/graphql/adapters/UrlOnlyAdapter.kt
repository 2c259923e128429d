package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.stringScalarAdapter
import app.graphql.GetChartItemsQuery.CmsImage
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps an object with a single url field. The url stays nullable, so an absent or null url gives
 * CmsImage(url = null).
 */
object UrlOnlyAdapter : ResponseAdapter<CmsImage> {
  private val RESPONSE_NAMES = listOf("url")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CmsImage) {
    writer.n("url")
    stringScalarAdapter.serialize(writer, customScalarAdapters, value.url)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CmsImage {
    var url: String? = null

    // The loop stops on the first selectName result other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = stringScalarAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    return CmsImage(
      url = url
    )
  }
}
