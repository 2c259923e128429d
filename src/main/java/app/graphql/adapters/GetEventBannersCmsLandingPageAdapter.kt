/*
 * Converts the landing page object of the event banners query, which has a nullable slug and a
 * nullable app_url. The JSON key app_url maps to the appUrl property in both directions. fromJson
 * builds the object from whichever of the two keys were present, leaving the others null.
 */
package app.graphql.adapters

import app.graphql.GetEventBannersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetEventBannersCmsLandingPageAdapter : Adapter<GetEventBannersQuery.CmsLandingPage> {
    private val RESPONSE_NAMES = listOf("slug", "app_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventBannersQuery.CmsLandingPage {
        var _slug: String? = null
        var _appUrl: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Index 1 is the second entry of RESPONSE_NAMES, "app_url"; that list must keep
                // the same order as these branches.
                1 -> _appUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetEventBannersQuery.CmsLandingPage(
            slug = _slug,
            appUrl = _appUrl
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventBannersQuery.CmsLandingPage) {
          writer.name("slug")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
          writer.name("app_url")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUrl)
    }
}
