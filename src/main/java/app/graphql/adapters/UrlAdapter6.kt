package app.graphql.adapters

import app.apollo.Adapters.urlStringAdapter
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalConcertByIdQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes one field, "url", for a landscape image; "url" is index 0 in KEYS, matching the
 * single when branch.
 */
object UrlAdapter6 : ResponseAdapter<GetClassicalConcertByIdQuery.CmsImageLandscape> {
  private val KEYS = listOf("url")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.CmsImageLandscape) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertByIdQuery.CmsImageLandscape {
    var url: String? = null
    while(true) {
      // The loop ends on any result other than 0. If "url" never appears, url stays null and the
      // image is built with it.
      when(reader.selectName(KEYS)) {
        0 -> url = urlStringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetClassicalConcertByIdQuery.CmsImageLandscape(url)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.CmsImageLandscape) {
      writer.n("url")
      urlStringAdapter.serialize(writer, customScalarAdapters, value.url)
  }
}
