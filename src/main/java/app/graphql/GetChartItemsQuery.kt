/*
 * Describes the GetChartItems GraphQL operation for the Apollo Kotlin runtime. It holds four
 * variables and passes itself to GetChartItemsVariablesAdapter to write them, and
 * GetChartItemsDataAdapter parses the response into the nested tree Data → CmsChartEditions →
 * ChartEdition → CmsCharts / Position → CmsImage / Track2. The query text comes from the companion
 * document(), which fills chart_id from chartId and sends classical_data only when
 * withClassicalData is true. equals and hashCode cover all four variables, so two instances built
 * with the same arguments compare equal.
 */
package app.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import app.graphql.adapters.GetChartItemsVariablesAdapter
import app.graphql.adapters.GetChartItemsDataAdapter
import app.graphql2.QueryRoot
import app.query.ChartEditionsQuery
import app.radio.graphql.TelroRoFields
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query

/**
 * channel, chartId and withClassicalData fill required variables, while limit is Optional so a
 * caller can leave $limit out entirely (Optional.Absent) or send it, possibly as an explicit null.
 */
class GetChartItemsQuery(
  val channel: String,
  val chartId: String,
  val withClassicalData: Boolean,
  val limit: Optional<Int?>,
) : Query<GetChartItemsQuery.Data> {
  
  /**
   * obj() wraps the field-level data adapter so it is applied inside a JSON object and yields a
   * Data.
   */
  override fun adapter(): Adapter<GetChartItemsQuery.Data> = GetChartItemsDataAdapter.obj()
  
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    // The query object itself is handed over, so the adapter reads the four properties straight
    // from it.
    GetChartItemsVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
  
  /**
   * Builds the compiled root field "data" of type QueryRoot, taking its selections from
   * ChartEditionsQuery.INSTANCE rather than from selections built in this file.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryRoot.type)
        .selections(ChartEditionsQuery.INSTANCE.chartEditionsSelections)
        .build()
  }
  
  /**
   * Fixed operation identifier returned alongside name() and document().
   */
  override fun id(): String = "54bacff552bee423d74e0cb934909131a7e78cc1edea38b2dfc69943f5cf7bf1"
  
  override fun document(): String = Companion.document()
  
  override fun name(): String = "GetChartItems"
  
  /**
   * Equality is by value over all four variables. limit uses Optional's own equals, so
   * Optional.Absent and Optional.Present(null) are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetChartItemsQuery) return false
    if (this.channel != other.channel) return false
    if (this.chartId != other.chartId) return false
    if (this.withClassicalData != other.withClassicalData) return false
    if (this.limit != other.limit) return false
    return true
  }
  
  override fun hashCode(): Int {
    // A 31-multiplier fold over the same four fields that equals checks, which keeps the two
    // consistent. Boolean.hashCode adds 1231 for true and 1237 for false.
    var _h_ = 0
    _h_ = _h_ * 31 + this.channel.hashCode()
    _h_ = _h_ * 31 + this.chartId.hashCode()
    _h_ = _h_ * 31 + this.withClassicalData.hashCode()
    _h_ = _h_ * 31 + this.limit.hashCode()
    return _h_
  }
  
  /**
   * chartId is printed under the label id, the name of the GraphQL variable it fills.
   */
  override fun toString(): String = "GetChartItemsQuery(channel=" + this.channel + ", id=" +
      this.chartId + ", withClassicalData=" + this.withClassicalData + ", limit=" + this.limit +
      ")"
  
  /**
   * Every level of the result is nullable, and so are list elements, so callers must handle a
   * missing cms_chart_editions, null data lists and null entries.
   */
  data class Data(
    val cmsChartEditions: GetChartItemsQuery.CmsChartEditions?
  ) : Query.Data {
    override fun toString(): String = "Data(cms_chart_editions=" + cmsChartEditions + ")"
  }
  
  data class CmsChartEditions(
    val data: List<GetChartItemsQuery.ChartEdition?>?
  ) {
    override fun toString(): String = "Cms_chart_editions(data=" + data + ")"
  }
  
  data class ChartEdition(
    val cmsCharts: GetChartItemsQuery.CmsCharts?,
    val id: String?,
    val featuredStartDate: String?,
    val featuredEndDate: String?,
    val positionCount: Int?,
    val positions: List<GetChartItemsQuery.Position?>?
  ) {
    /**
     * The labels follow the GraphQL field names, and the class prints itself under the name Data1.
     */
    override fun toString(): String = "Data1(cms_charts=" + cmsCharts + ", id=" + id +
        ", featured_start_date=" + featuredStartDate + ", featured_end_date=" + featuredEndDate +
        ", position_count=" + positionCount + ", positions=" + positions + ")"
  }
  
  data class CmsCharts(
    val id: String?,
    val title: String?,
    val showPreviousPositions: Boolean?
  ) {
    override fun toString(): String = "Cms_charts(id=" + id + ", title=" + title +
        ", show_previous_positions=" + showPreviousPositions + ")"
  }
  
  /**
   * position, lastPosition and totalPositions arrive as strings, so ordering or arithmetic on them
   * needs parsing first.
   */
  data class Position(
    val position: String?,
    val trackId: String?,
    val title: String?,
    val artist: String?,
    val lastPosition: String?,
    val totalPositions: String?,
    val broadcastTime: String?,
    val cmsImage: GetChartItemsQuery.CmsImage?,
    val track: GetChartItemsQuery.Track2?
  ) {
    override fun toString(): String = "Position(position=" + position + ", track_id=" + trackId +
        ", title=" + title + ", artist=" + artist + ", last_position=" + lastPosition +
        ", total_positions=" + totalPositions + ", broadcast_time=" + broadcastTime +
        ", cms_image=" + cmsImage + ", track=" + track + ")"
  }
  
  /**
   * url is requested with width 600 and height 600 in document().
   */
  data class CmsImage(
    val url: String?
  ) {
    override fun toString(): String = "Cms_image(url=" + url + ")"
  }
  
  /**
   * typename carries __typename. telroRoFields holds the spread fragment, whose classical_data
   * is requested only when withClassicalData is true.
   */
  data class Track2(
    val typename: String,
    val telroRoFields: TelroRoFields
  ) {
    override fun toString(): String = "Track(__typename=" + typename + ", radio_track_fields=" +
        telroRoFields + ")"
  }
  
  companion object {
    /**
     * Two concatenated parts. The operation fixes current: 1, passes $id as chart_id and $limit to
     * positions. The radio_track_fields fragment on radio_tracks is spread into track. $limit is
     * the only nullable variable, matching the Optional in the constructor.
     */
    fun document(): String = "query GetChartItems(\$channel: String!, \$id: String!, \$withClassicalData: Boolean!, \$limit: Int) { cms_chart_editions(channel: \$channel, current: 1, chart_id: \$id) { data { cms_charts { id title show_previous_positions } id featured_start_date featured_end_date position_count positions(limit: \$limit) { position track_id title artist last_position total_positions broadcast_time cms_image { url(width: 600, height: 600) } track { __typename ...radio_track_fields } } } } } "+
        " fragment radio_track_fields on radio_tracks { id slug artist name summary cover_url(size: MEDIUM) classical_data @include(if: \$withClassicalData) { composer ensemble conductor soloist_ensemble complete_work label_number label } }"
  }
}
