package app.radio.graphql

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.apollo.a_2
import app.apollo.b_2

internal object CmsArticleAdapter : a_2<HeadlineFields.OnCmsAppHeadlineArticle> {
  /**
   * There is only one key, so only branch 0 assigns a value.
   */
  private val RESPONSE_NAMES = listOf(
      "cms_article",
  )

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeadlineFields.OnCmsAppHeadlineArticle,
  ) {
    writeCmsArticle(writer, customScalarAdapters, value)
  }

  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HeadlineFields.OnCmsAppHeadlineArticle {
    var cms_article: HeadlineFields.CmsArticle? = null
    while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> cms_article =
            b_2.b(b_2.d(RadioProgrammeAdapter2, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // cmsArticle stays null when the key never appears.
    return HeadlineFields.OnCmsAppHeadlineArticle(
        cmsArticle = cms_article,
    )
  }

  fun writeCmsArticle(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeadlineFields.OnCmsAppHeadlineArticle,
  ) {
    writer.n("cms_article")
    // This uses the same RadioProgrammeAdapter2 wrapping and false flag as the read branch, so
    // change them together.
    b_2.b(b_2.d(RadioProgrammeAdapter2, false)).a(writer, customScalarAdapters,
        value.cmsArticle)
  }
}
