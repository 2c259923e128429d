/*
 * Maps one chart edition between JSON and the ChartEdition model. fromJson keeps one nullable
 * local per field and fills each as its key turns up, in any order. It builds ChartEdition once
 * selectName finds no further listed key, so every key absent from the JSON stays null. toJson
 * writes all six keys in a fixed order, sending cms_charts to GetChartItemsCmsChartsAdapter and
 * each positions entry to GetChartItemsPositionAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetChartItemsQuery.ChartEdition
import app.graphql.GetChartItemsQuery.CmsCharts
import app.graphql.GetChartItemsQuery.Position
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetChartItemsChartEditionAdapter : Adapter<ChartEdition> {
  /**
   * The index of each name is its branch number in fromJson; for example position_count is index
   * 4. Reordering or inserting names here means renumbering the when branches.
   */
  private val RESPONSE_NAMES = listOf("cms_charts", "id", "featured_start_date",
      "featured_end_date", "position_count", "positions")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: ChartEdition) {
    writer.name("cms_charts")
    GetChartItemsCmsChartsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsCharts)
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("featured_start_date")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.featuredStartDate)
    writer.name("featured_end_date")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.featuredEndDate)
    writer.name("position_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.positionCount)
    writer.name("positions")
    // positions is written as an array. A null list becomes null and each null entry stays null in
    // place, so [p1, null] keeps its length of two.
    GetChartItemsPositionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.positions)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChartEdition {
    var cmsCharts: CmsCharts? = null
    var id: String? = null
    var featuredStartDate: String? = null
    var featuredEndDate: String? = null
    var positionCount: Int? = null
    var positions: List<Position?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cmsCharts = GetChartItemsCmsChartsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> featuredStartDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> featuredEndDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // position_count is read as a nullable Int, while every other scalar here is a nullable
        // String.
        4 -> positionCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> positions = GetChartItemsPositionAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ChartEdition(
      cmsCharts = cmsCharts,
      id = id,
      featuredStartDate = featuredStartDate,
      featuredEndDate = featuredEndDate,
      positionCount = positionCount,
      positions = positions
    )
  }
}
