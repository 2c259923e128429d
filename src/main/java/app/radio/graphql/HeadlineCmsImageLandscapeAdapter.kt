/*
 * Converts between HeadlineFields.CmsImageLandscape and the single "url" key of a JSON object.
 * Both directions work inside an object that is already open, such as the one that
 * obj().nullable() opens in HeadlineCmsArticleAdapter.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads the landscape image url of a headline's article.
 */
object HeadlineCmsImageLandscapeAdapter : Adapter<HeadlineFields.CmsImageLandscape> {
  /**
   * fromJson's branch 0 is the position of "url" here, so the list and the branch must change
   * together.
   */
  private val RESPONSE_NAMES = listOf("url")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): HeadlineFields.CmsImageLandscape {
    var url: String? = null
    while (true) {
      // Any result other than 0 ends the loop, so without a "url" key the url stays null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return HeadlineFields.CmsImageLandscape(
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsImageLandscape,
  ) {
    // The key is written even when url is null, as JSON null.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
