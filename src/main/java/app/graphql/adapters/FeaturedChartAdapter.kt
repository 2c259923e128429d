package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.intScalarAdapter
import app.apollo.list
import app.apollo.nullable
import app.apollo.obj
import app.apollo.stringScalarAdapter
import app.graphql.GetChartItemsQuery.ChartEdition
import app.graphql.GetChartItemsQuery.CmsCharts
import app.graphql.GetChartItemsQuery.TrackPosition
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Fields are matched by their index in RESPONSE_NAMES: 0 cms_charts, 1 id, 2 featured_start_date,
 * 3 featured_end_date, 4 position_count, 5 positions. Adding or moving a name means renumbering
 * the when branches.
 */
object FeaturedChartAdapter : ResponseAdapter<ChartEdition> {
  private val RESPONSE_NAMES = listOf("cms_charts", "id", "featured_start_date",
      "featured_end_date", "position_count", "positions")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: ChartEdition) {
    writer.n("cms_charts")
    nullable(obj(ShowAdapter)).serialize(writer, customScalarAdapters, value.cmsCharts)
    writer.n("id")
    stringScalarAdapter.serialize(writer, customScalarAdapters, value.id)
    writer.n("featured_start_date")
    // Both dates are kept as strings and pass through stringScalarAdapter unparsed.
    stringScalarAdapter.serialize(writer, customScalarAdapters, value.featuredStartDate)
    writer.n("featured_end_date")
    stringScalarAdapter.serialize(writer, customScalarAdapters, value.featuredEndDate)
    writer.n("position_count")
    // Nothing here checks position_count against positions.size, so a count of 10 with 8 entries
    // is kept as given.
    intScalarAdapter.serialize(writer, customScalarAdapters, value.positionCount)
    writer.n("positions")
    nullable(list(nullable(obj(TrackPositionAdapter)))).serialize(writer, customScalarAdapters,
        value.positions)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChartEdition {
    var cmsCharts: CmsCharts? = null
    var id: String? = null
    var featuredStartDate: String? = null
    var featuredEndDate: String? = null
    var positionCount: Int? = null
    var positions: List<TrackPosition?>? = null

    // Keys may arrive in any order, and a repeated key keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cmsCharts = nullable(obj(ShowAdapter)).deserialize(reader, customScalarAdapters)
        1 -> id = stringScalarAdapter.deserialize(reader, customScalarAdapters)
        2 -> featuredStartDate = stringScalarAdapter.deserialize(reader, customScalarAdapters)
        3 -> featuredEndDate = stringScalarAdapter.deserialize(reader, customScalarAdapters)
        4 -> positionCount = intScalarAdapter.deserialize(reader, customScalarAdapters)
        5 -> positions = nullable(list(nullable(obj(TrackPositionAdapter)))).deserialize(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Every field is nullable, and any key that never appeared stays null.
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
