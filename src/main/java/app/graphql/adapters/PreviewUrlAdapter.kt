package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.stringScalarAdapter
import app.graphql.GetClassicalPlaylistsQuery.CmsImagePortrait
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Single-field adapter for a portrait image. An absent or null url gives CmsImagePortrait(url =
 * null).
 */
object PreviewUrlAdapter : ResponseAdapter<CmsImagePortrait> {
  private val RESPONSE_NAMES = listOf("url")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CmsImagePortrait) {
    writer.n("url")
    // The url key is always written, even when url is null.
    stringScalarAdapter.serialize(writer, customScalarAdapters, value.url)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CmsImagePortrait {
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = stringScalarAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    return CmsImagePortrait(
      url = url
    )
  }
}
