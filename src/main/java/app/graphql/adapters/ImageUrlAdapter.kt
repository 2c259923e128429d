package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.stringScalarAdapter
import app.graphql.GetNowPlayingQuery.ProgrammePhotoAsset
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Single-field adapter for a programme photo. An absent or null url gives ProgrammePhotoAsset(url
 * = null).
 */
object ImageUrlAdapter : ResponseAdapter<ProgrammePhotoAsset> {
  private val RESPONSE_NAMES = listOf("url")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: ProgrammePhotoAsset) {
    writer.n("url")
    stringScalarAdapter.serialize(writer, customScalarAdapters, value.url)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProgrammePhotoAsset {
    var url: String? = null

    // The loop stops on the first selectName result other than 0, so url is the only field kept.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = stringScalarAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProgrammePhotoAsset(
      url = url
    )
  }
}
