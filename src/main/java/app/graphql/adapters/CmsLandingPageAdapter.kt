package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.nullable
import app.apollo.obj
import app.graphql.GetEventBannersQuery.CmsLandingPage
import app.graphql.GetEventBannersQuery.OnCmsAppHeadlineLandingPage
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Wraps the cms_landing_page field. The nested object itself is read and written by
 * SlugAppUrlAdapter.
 */
object CmsLandingPageAdapter : ResponseAdapter<OnCmsAppHeadlineLandingPage> {
  private val RESPONSE_NAMES = listOf("cms_landing_page")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: OnCmsAppHeadlineLandingPage) {
    writer.n("cms_landing_page")
    // nullable lets a JSON null stand for no landing page. obj handles the nested object.
    nullable(obj(SlugAppUrlAdapter)).serialize(writer, customScalarAdapters,
        value.cmsLandingPage)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnCmsAppHeadlineLandingPage {
    var cmsLandingPage: CmsLandingPage? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cmsLandingPage = nullable(obj(SlugAppUrlAdapter)).deserialize(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A key that never appears leaves cmsLandingPage null, the same as an explicit null.
    return OnCmsAppHeadlineLandingPage(
      cmsLandingPage = cmsLandingPage
    )
  }
}
