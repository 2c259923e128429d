/*
 * Converts the portrait image of a classical playlist item, which holds only a url.
 * GetClassicalPlaylistsItemAdapter reads and writes it for the "cms_image_portrait" key through
 * obj().nullable(), which adds the object braces and covers a null image.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetClassicalPlaylistsQuery.CmsImagePortrait
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalPlaylistsCmsImagePortraitAdapter : Adapter<CmsImagePortrait> {
  private val RESPONSE_NAMES = listOf("url")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CmsImagePortrait) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CmsImagePortrait {
    var url: String? = null

    // Keys are matched by name against RESPONSE_NAMES; the loop ends when selectName finds no
    // further field, leaving url null if it was absent.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CmsImagePortrait(
      url = url
    )
  }
}
