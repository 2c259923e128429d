package app.graphql.adapters

import app.apollo.Adapters.urlStringAdapter
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalConcertByIdQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Portrait counterpart of the landscape adapter, with the same single "url" field at index 0.
 */
object UrlAltAdapter : ResponseAdapter<GetClassicalConcertByIdQuery.CmsImagePortrait> {
  private val KEYS = listOf("url")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.CmsImagePortrait) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertByIdQuery.CmsImagePortrait {
    // Stays null if "url" never appears, and the image is built with null.
    var url: String? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> url = urlStringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetClassicalConcertByIdQuery.CmsImagePortrait(url)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.CmsImagePortrait) {
      writer.n("url")
      urlStringAdapter.serialize(writer, customScalarAdapters, value.url)
  }
}
