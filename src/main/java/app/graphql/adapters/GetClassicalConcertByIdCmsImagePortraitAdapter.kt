/*
 * Converts a portrait image object between JSON and CmsImagePortrait, handling only its "url" key.
 * toJson hands off to writeValue, which writes the key without opening or closing the object, so
 * the caller must do that. fromJson reads a nullable string under "url" and builds the image from
 * it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetClassicalConcertByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Portrait counterpart of the landscape adapter, with the same single "url" field at index 0.
 */
object GetClassicalConcertByIdCmsImagePortraitAdapter : Adapter<GetClassicalConcertByIdQuery.CmsImagePortrait> {
  private val KEYS = listOf("url")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.CmsImagePortrait) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertByIdQuery.CmsImagePortrait {
    // Stays null if "url" never appears, and the image is built with null.
    var url: String? = null
    while(true) {
      // Ends at the first result other than 0; a repeated "url" keeps its last value.
      when(reader.selectName(KEYS)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetClassicalConcertByIdQuery.CmsImagePortrait(url)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.CmsImagePortrait) {
      writer.name("url")
      // A null url is written as JSON null, so the "url" key is always present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
