/*
 * Converts the chart object of the event banners query, which holds an optional id and title.
 * fromJson matches each key against RESPONSE_NAMES and stores it, leaving absent keys null. toJson
 * writes both keys in the same order, with JSON null for missing values.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import app.graphql.GetEventBannersQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetEventBannersCmsChartAdapter : Adapter<GetEventBannersQuery.CmsChart> {
  private val RESPONSE_NAMES = listOf("id","title")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEventBannersQuery.CmsChart {
    var id: String? = null
    var title: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Indices follow RESPONSE_NAMES: 0 is "id" and 1 is "title". Both are nullable strings, so
        // "id": null is accepted.
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetEventBannersQuery.CmsChart(
      id = id,
      title = title
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetEventBannersQuery.CmsChart
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
