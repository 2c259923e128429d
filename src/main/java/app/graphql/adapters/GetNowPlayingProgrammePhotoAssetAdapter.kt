/*
 * Reads and writes the programme photo asset, which is a single nullable url string. toJson and
 * fromJson work independently of each other, and both use NullableStringAdapter, so null goes out
 * and comes back as JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetNowPlayingQuery.ProgrammePhotoAsset
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetNowPlayingProgrammePhotoAssetAdapter : Adapter<ProgrammePhotoAsset> {
  private val RESPONSE_NAMES = listOf("url")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: ProgrammePhotoAsset) {
    writer.name("url")
    // Writes only the pair; the caller opens the enclosing object.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProgrammePhotoAsset {
    var url: String? = null

    // Any selectName result other than 0 ends the loop and returns the asset built so far.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProgrammePhotoAsset(
      url = url
    )
  }
}
