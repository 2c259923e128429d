/*
 * Converts the chart object inside an edition between JSON and CmsCharts, matching keys by their
 * position in RESPONSE_NAMES. fromJson loops on selectName until it sees a key outside the list or
 * the object ends, then builds the model from what it collected. toJson always writes all three
 * keys, including nulls.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetChartItemsQuery.CmsCharts
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the chart an edition belongs to: id, title and whether previous positions are shown.
 */
object GetChartItemsCmsChartsAdapter : Adapter<CmsCharts> {
  /**
   * The indices 0 to 2 in this list fix the when branches in fromJson, so reordering it means
   * renumbering them.
   */
  private val RESPONSE_NAMES = listOf("id", "title", "show_previous_positions")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CmsCharts) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("show_previous_positions")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showPreviousPositions)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CmsCharts {
    var id: String? = null
    var title: String? = null
    var showPreviousPositions: Boolean? = null
    while (true) {
      // A repeated key keeps its last value, and any key that never appears stays null, so an
      // empty object gives CmsCharts(null, null, null).
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> showPreviousPositions = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CmsCharts(
      id = id,
      title = title,
      showPreviousPositions = showPreviousPositions
    )
  }
}
