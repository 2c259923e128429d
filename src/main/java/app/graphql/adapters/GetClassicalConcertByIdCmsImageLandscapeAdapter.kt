/*
 * Converts the landscape image of a concert, which holds only a nullable url, to and from JSON.
 * toJson forwards to writeValue, which always writes the url key. fromJson returns a
 * CmsImageLandscape whose url is null when the key is absent or null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetClassicalConcertByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalConcertByIdCmsImageLandscapeAdapter : Adapter<GetClassicalConcertByIdQuery.CmsImageLandscape> {
  private val KEYS = listOf("url")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.CmsImageLandscape) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertByIdQuery.CmsImageLandscape {
    var url: String? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetClassicalConcertByIdQuery.CmsImageLandscape(url)
  }

  /**
   * writeValue writes no object braces; the obj() wrapper in
   * GetClassicalConcertByIdConcertDataAdapter opens and closes the object around it.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.CmsImageLandscape) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
