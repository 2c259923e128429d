/*
 * Converts the landscape image of a classical playlist item, which holds only a url.
 * GetClassicalPlaylistsItemAdapter reaches it through obj().nullable() for the
 * "cms_image_landscape" key, so the braces and a null image are handled there, not here.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetClassicalPlaylistsQuery.CmsImageLandscape
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalPlaylistsCmsImageLandscapeAdapter : Adapter<CmsImageLandscape> {
  private val RESPONSE_NAMES = listOf("url")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CmsImageLandscape) {
    // Only the field is written here; a null url still appears, as a JSON null value.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CmsImageLandscape {
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CmsImageLandscape(
      url = url
    )
  }
}
