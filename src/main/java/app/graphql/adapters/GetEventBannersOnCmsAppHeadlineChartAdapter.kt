/*
 * Converts an OnCmsAppHeadlineChart to and from a JSON object whose only key is cms_chart. toJson
 * writes the key and then hands the value to the nested adapter. fromJson matches names with
 * selectName until one is not in RESPONSE_NAMES, then builds the result from what it collected.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetEventBannersQuery.CmsChart
import app.graphql.GetEventBannersQuery.OnCmsAppHeadlineChart
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Wraps the cms_chart field of a chart headline. The nested object is read and written by
 * GetEventBannersCmsChartAdapter.
 */
object GetEventBannersOnCmsAppHeadlineChartAdapter : Adapter<OnCmsAppHeadlineChart> {
  private val RESPONSE_NAMES = listOf("cms_chart")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: OnCmsAppHeadlineChart) {
    writer.name("cms_chart")
    // obj() handles the nested object, and nullable() writes a JSON null when cmsChart is null.
    GetEventBannersCmsChartAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsChart)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnCmsAppHeadlineChart {
    // If cms_chart never appears, this stays null, which gives the same result as an explicit
    // null.
    var cmsChart: CmsChart? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cmsChart = GetEventBannersCmsChartAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnCmsAppHeadlineChart(
      cmsChart = cmsChart
    )
  }
}
