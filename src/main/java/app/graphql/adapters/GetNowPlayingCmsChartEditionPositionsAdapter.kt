/*
 * Converts one chart position of the now-playing data: three nullable strings (track_id, title,
 * position) and a nullable cms_chart_editions object passed to
 * GetNowPlayingCmsChartEditionsAdapter. fromJson leaves any missing key null. toJson writes all
 * four keys in list order and uses JSON null for missing values. Both sides must use the same
 * nested adapter chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetNowPlayingCmsChartEditionPositionsAdapter : Adapter<GetNowPlayingQuery.CmsChartEditionPositions> {
  /**
   * The position of each name is its branch index in fromJson, so reordering this list means
   * renumbering the when branches.
   */
  private val RESPONSE_NAMES = listOf("track_id","title","position","cms_chart_editions")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetNowPlayingQuery.CmsChartEditionPositions {
    var trackId: String? = null
    var title: String? = null
    // position is kept as a String, not a number, exactly as NullableStringAdapter reads it.
    var position: String? = null
    var cmsChartEditions: GetNowPlayingQuery.CmsChartEditions? = null
    // Loops until selectName returns an index that has no branch.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> trackId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> position = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the other fields this is a nested object, read by GetNowPlayingCmsChartEditionsAdapter. A null or missing
        // value leaves it null.
        3 -> cmsChartEditions =
            GetNowPlayingCmsChartEditionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Named arguments keep each local tied to its property, whatever the order of the constructor
    // parameters.
    return GetNowPlayingQuery.CmsChartEditionPositions(
      trackId = trackId,
      title = title,
      position = position,
      cmsChartEditions = cmsChartEditions
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetNowPlayingQuery.CmsChartEditionPositions
  ) {
    writer.name("track_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackId)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("position")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.position)
    // Example: a value with only title "X" set writes track_id, position and cms_chart_editions as
    // null and title as "X".
    writer.name("cms_chart_editions")
    GetNowPlayingCmsChartEditionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsChartEditions)
  }
}
