/*
 * Converts the top-level Data of the event banners query, whose one key "cms_app_events" holds an
 * optional object passed to GetEventBannersCmsAppEventsAdapter. Reading and writing both use
 * obj().nullable(), so a null value reads back as null and is written as JSON null.
 */
package app.graphql.adapters

import app.graphql.GetEventBannersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetEventBannersDataAdapter : Adapter<GetEventBannersQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("cms_app_events")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetEventBannersQuery.Data {
    var cmsAppEvents: GetEventBannersQuery.CmsAppEvents? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The nested object is read by GetEventBannersCmsAppEventsAdapter, with the braces handled by obj().
        0 -> cmsAppEvents =
            GetEventBannersCmsAppEventsAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return GetEventBannersQuery.Data(
        cmsAppEvents = cmsAppEvents
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetEventBannersQuery.Data,
  ) {
    writer.name("cms_app_events")
    // toJson writes only the key and the nested value; the braces of the Data object itself are
    // not written here.
    GetEventBannersCmsAppEventsAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.cmsAppEvents)
  }
}
