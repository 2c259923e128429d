/*
 * Converts the headline variant that carries a cms_article object to and from JSON, and hands that
 * inner object to HeadlineCmsArticleAdapter. fromJson reads the single key and constructs
 * OnCmsAppHeadlineArticle, while toJson routes through writeCmsArticle.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object CmsArticleAdapter : Adapter<HeadlineFields.OnCmsAppHeadlineArticle> {
  /**
   * Only one name is listed, so selectName can match index 0 alone, and any other result ends
   * fromJson's loop.
   */
  private val RESPONSE_NAMES = listOf(
      "cms_article",
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeadlineFields.OnCmsAppHeadlineArticle,
  ) {
    writeCmsArticle(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HeadlineFields.OnCmsAppHeadlineArticle {
    var cms_article: HeadlineFields.CmsArticle? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the nested JSON object through HeadlineCmsArticleAdapter, and nullable()
        // turns a JSON null into a null cmsArticle instead of invoking the inner adapter.
        0 -> cms_article =
            HeadlineCmsArticleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HeadlineFields.OnCmsAppHeadlineArticle(
        cmsArticle = cms_article,
    )
  }

  fun writeCmsArticle(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeadlineFields.OnCmsAppHeadlineArticle,
  ) {
    writer.name("cms_article")
    // This uses the same HeadlineCmsArticleAdapter wrapping and false flag as the read branch, so
    // change them together.
    HeadlineCmsArticleAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cmsArticle)
  }
}
