/*
 * Describes one GraphQL request for Apollo: its id, name and text, how its variables are written,
 * and how the reply is read. Apollo calls serializeVariables to send channel, dateRange, page and
 * limit, then parses the response with the data adapter into Data, Tracks, Item and Track. The
 * query text gives $withClassicalData a default of false, and only when it is true does each track
 * include its classical_data fields.
 */
package graphql

import app.graphql.adapters.PlayedTracksVariablesAdapter
import app.graphql.adapters.PlayedTracksDataAdapter
import app.graphql2.QueryRoot
import app.query.TelroRoPlaysQuery
import app.radio.graphql.TelroRoFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The tracks played on a channel in a date range, newest first, one page at a time.
 */
data class PlayedTracksQuery(
  val channel: String,
  val dateRange: String,
  val page: Int,
  val limit: Int,
  val withClassicalData: Optional<Boolean> = Optional.Absent,
) : Query<PlayedTracksQuery.Data> {
  /**
   * Returns OPERATION_ID, which a server can accept in place of the full query text.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PlayedTracksVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so that it reads the response's JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = PlayedTracksDataAdapter.obj()

  /**
   * Apollo's normalized cache walks this root field, whose selections come from TelroRoPlaysQuery.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
      .selections(TelroRoPlaysQuery.INSTANCE.rootFields).build()

  data class Data(
    val playedTracks: Tracks?
  ) : Query.Data

  /**
   * items and each of its entries can be null, so readers must skip nulls.
   */
  data class Tracks(
    val total: Int,
    val items: List<Item?>?
  )

  /**
   * One play: title holds the artist and subtitle the song, as the play itself reports them.
   */
  data class Item(
    val id: String?,
    val startedAt: String?,
    val endedAt: String?,
    val title: String?,
    val subtitle: String?,
    val track: Track?
  )

  /**
   * typename comes from __typename, and telroRoFields holds the fields of the radio_track_fields
   * fragment for the played track.
   */
  data class Track(
    val typename: String,
    val telroRoFields: TelroRoFields
  )

  companion object {
    const val OPERATION_ID: String = "f0c49033b9fa51d070c2703c952d771bdc0c9e20ef231bb4263ec784abdfcc69"

    /**
     * The server sorts plays by their from time, descending; limit sets the page size and page
     * picks which page is returned.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetPlayedTracks(\$channel: String!, \$dateRange: String, \$limit: Int!, \$page: Int!, \$withClassicalData: Boolean! = false) { radio_track_plays(channel: \$channel, date_range: \$dateRange, limit: \$limit, order_by: \"from\", order_direction: \"desc\", page: \$page) { total data { id from until artist song radio_tracks { __typename ...radio_track_fields } } } }  fragment radio_track_fields on radio_tracks { id slug artist name summary cover_url(size: MEDIUM) classical_data @include(if: \$withClassicalData) { composer ensemble conductor soloist_ensemble complete_work label_number label } }"

    const val OPERATION_NAME: String = "GetPlayedTracks"
  }
}
