/*
 * Converts the inline fragment holding an optional landing page between JSON and
 * OnCmsAppHeadlineLandingPage. Both directions go through the same obj().nullable() wrapper, so a
 * JSON null becomes a null cmsLandingPage and a null cmsLandingPage is written back as JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetEventBannersQuery.CmsLandingPage
import app.graphql.GetEventBannersQuery.OnCmsAppHeadlineLandingPage
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Wraps the cms_landing_page field. The nested object itself is read and written by
 * GetEventBannersCmsLandingPageAdapter.
 */
object GetEventBannersOnCmsAppHeadlineLandingPageAdapter : Adapter<OnCmsAppHeadlineLandingPage> {
  private val RESPONSE_NAMES = listOf("cms_landing_page")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: OnCmsAppHeadlineLandingPage) {
    writer.name("cms_landing_page")
    GetEventBannersCmsLandingPageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cmsLandingPage)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnCmsAppHeadlineLandingPage {
    // Stays null when the key is missing and also when its value is JSON null, so both inputs
    // build the same object.
    var cmsLandingPage: CmsLandingPage? = null

    while (true) {
      // Index 0 is cms_landing_page, and any other result from selectName ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cmsLandingPage = GetEventBannersCmsLandingPageAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return OnCmsAppHeadlineLandingPage(
      cmsLandingPage = cmsLandingPage
    )
  }
}
