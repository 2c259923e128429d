/*
 * Describes one GraphQL query that fetches, for a single channel, the newest track play and the
 * current broadcast. The query object holds the two variables, and serializeVariables passes it to
 * the variables adapter. adapter() returns the data adapter that turns the response into the
 * nested Data classes, and rootField() builds the root field tree from RadioQueries selections
 * over QueryRoot. Every result field is nullable, so callers must handle missing values at each
 * level.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Optional
import app.graphql.adapters.GetNowPlayingVariablesAdapter
import app.graphql.adapters.GetNowPlayingDataAdapter
import app.graphql2.QueryRoot
import app.query.RadioQueries
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query

/**
 * channel fills $channel, and withClassicalData fills $withClassicalData, for which the document
 * declares a default of false.
 */
data class GetNowPlayingQuery(val channel: String, val withClassicalData: Optional<Boolean>) :
    Query<GetNowPlayingQuery.Data>
{

    override fun document(): String = QUERY_DOCUMENT

      override fun name(): String = "GetNowPlaying"
      override fun id(): String =
        "20058213b722883bd06322e0ada8bf8963d61527f9b43301fb7c2977ca6a763a"

      override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
      ) {
        // The generated variables adapter writes both variables, reading them from this query
        // instance.
        GetNowPlayingVariablesAdapter.toJson(writer, customScalarAdapters, this)
      }

      /**
       * obj() wraps the data adapter so that it reads the response JSON object into Data.
       */
      override fun adapter(): Adapter<Data> = GetNowPlayingDataAdapter.obj()

      /**
       * Names the root field "data" on the QueryRoot type and takes its child selections from
       * RadioQueries.INSTANCE.rootFields.
       */
      override fun rootField(): CompiledField = CompiledField.Builder("data",
          QueryRoot.type).selections(RadioQueries.INSTANCE.rootFields).build()

    companion object {
        // GraphQL text of the query sent to the server
        val QUERY_DOCUMENT: String
            get() = "query GetNowPlaying(\$channel: String!, \$withClassicalData: Boolean! = false ) { radio_track_plays(channel: \$channel, order_by: \"from\", order_direction: \"desc\", limit: 1) { data { id from until artist song cms_chart_edition_positions { track_id title position cms_chart_editions { id } } radio_tracks { id slug artist name summary cover_url classical_data @include(if: \$withClassicalData) { composer ensemble conductor soloist_ensemble complete_work label_number label } } } } radio_broadcasts(channel: \$channel, date_range: \"current\") { data { id from until name slug description radio_programmes { radio_photo_assets { url(width: 600, height: 600) } } radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_presenters { name } player { mid } } } }"
    }

    /**
     * Either root may be null, so check each one separately.
     */
    data class Data(
        val telroRoPlays: TelroRoPlays?,
        val radioBroadcasts: RadioBroadcasts?
    ) : Query.Data

    /**
     * The query orders plays by "from" descending with limit 1, so this list is meant to hold only
     * the newest play, and its entries may be null.
     */
    data class TelroRoPlays(
        val data: List<TelroRoPlay?>?
    )

    data class TelroRoPlay(
        val id: String?,
        val from: String?,
        val until: String?,
        val artist: String?,
        val song: String?,
        val cmsChartEditionPositions: CmsChartEditionPositions?,
        val radioTracks: TelroRo2?
    )

    data class CmsChartEditionPositions(
        val trackId: String?,
        val title: String?,
        val position: String?,
        val cmsChartEditions: CmsChartEditions?
    )

    data class CmsChartEditions(
        val id: String?
    )

    data class TelroRo2(
        val id: String?,
        val slug: String?,
        val artist: String?,
        val name: String?,
        val summary: String?,
        val coverUrl: String?,
        val classicalData: ClassicalData2?
    )

    data class ClassicalData2(
        val composer: String?,
        val ensemble: String?,
        val conductor: String?,
        val soloistEnsemble: String?,
        val completeWork: String?,
        val labelNumber: String?,
        val label: String?
    )

    /**
     * The query asks for broadcasts with date_range "current" on the same channel.
     */
    data class RadioBroadcasts(
      val data: List<RadioBroadcast?>?
    )

    data class RadioBroadcast(
        val id: String?,
        val from: String?,
        val until: String?,
        val name: String?,
        val slug: String?,
        val description: String?,
        val radioProgrammes: RadioProgramme?,
        val radioPhotoAssets: ProgrammePhotoAsset?,
        val coreBroadcasters: List<CoreBroadcaster?>?,
        val radioPresenters: List<RadioPresenter2?>?,
        val player: Player2?
    )

    data class CoreBroadcaster(
        val name: String?
    )

    data class RadioProgramme(
        val radioPhotoAssets: ProgrammePhotoAsset?
    )

    /**
     * The query requests this url at width 600 and height 600.
     */
    data class ProgrammePhotoAsset(
        val url: String?
    )

    data class RadioPresenter2(
        val name: String?
    )

    data class Player2(
        val mid: String?
    )
}
