package app.graphql

import app.apollo.Adapters
import app.apollo.DateValue
import app.apollo.ResponseAdapter
import app.graphql.adapters.ChannelClassicalInputAdapter
import app.graphql.adapters.RadioPlaysAdapter
import app.graphql2.QueryRoot
import app.json.JsonWriter
import app.query.RadioQueries
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query

data class GetNowPlayingQuery(val channel: String, val withClassicalData: DateValue) :
    Query<GetNowPlayingQuery.Data>
{

    override fun document(): String = QUERY_DOCUMENT

      override fun name(): String = "GetNowPlaying"
      /**
       * Fixed identifier that is not derived from QUERY_DOCUMENT in this class, so editing the
       * document text leaves it unchanged.
       */
      override fun id(): String =
        "20058213b722883bd06322e0ada8bf8963d61527f9b43301fb7c2977ca6a763a"

      override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
      ) {
        // The whole query object is passed, so the adapter reads both channel and
        // withClassicalData from it.
        ChannelClassicalInputAdapter.writeValue(writer, customScalarAdapters, this)
      }

      override fun adapter(): ResponseAdapter<Data> = Adapters.obj(RadioPlaysAdapter)

      override fun rootField(): CompiledField = CompiledField.Builder("data",
          QueryRoot.cacheKey).selections(RadioQueries.rootFields).build()

    /**
     * Dollar signs are escaped so the text carries the GraphQL variables $channel and
     * $withClassicalData rather than Kotlin string templates.
     */
    companion object {
        // GraphQL text of the query sent to the server
        val QUERY_DOCUMENT: String
            get() = "query GetNowPlaying(\$channel: String!, \$withClassicalData: Boolean! = false ) { radio_track_plays(channel: \$channel, order_by: \"from\", order_direction: \"desc\", limit: 1) { data { id from until artist song cms_chart_edition_positions { track_id title position cms_chart_editions { id } } radio_tracks { id slug artist name summary cover_url classical_data @include(if: \$withClassicalData) { composer ensemble conductor soloist_ensemble complete_work label_number label } } } } radio_broadcasts(channel: \$channel, date_range: \"current\") { data { id from until name slug description radio_programmes { radio_photo_assets { url(width: 600, height: 600) } } radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_presenters { name } player { mid } } } }"
    }

    data class Data(
        val radio_track_plays: Radio_track_plays?,
        val radio_broadcasts: Radio_broadcasts?
    ) : Query.Data

    /**
     * The plays are requested ordered by "from" descending with limit 1, so data is meant to hold
     * only the latest play.
     */
    data class Radio_track_plays(
        val data: List<Data1>?
    )

    data class Data1(
        val id: String?,
        val from: String?,
        val until: String?,
        val artist: String?,
        val song: String?,
        val cms_chart_edition_positions: Cms_chart_edition_positions?,
        val radio_tracks: Radio_tracks?
    )

    data class Cms_chart_edition_positions(
        val track_id: String?,
        val title: String?,
        val position: String?,
        val cms_chart_editions: Cms_chart_editions?
    )

    data class Cms_chart_editions(
        val id: String?
    )

    data class Radio_tracks(
        val id: String?,
        val slug: String?,
        val artist: String?,
        val name: String?,
        val summary: String?,
        val cover_url: String?,
        val classical_data: Classical_data?
    )

    data class Classical_data(
        val composer: String?,
        val ensemble: String?,
        val conductor: String?,
        val soloist_ensemble: String?,
        val complete_work: String?,
        val label_number: String?,
        val label: String?
    )

    /**
     * Filtered by date_range "current" on the same channel as the track plays.
     */
    data class Radio_broadcasts(
      val data: List<Data2>?
    )

    data class Data2(
        val id: String?,
        val from: String?,
        val until: String?,
        val name: String?,
        val slug: String?,
        val description: String?,
        val radio_programmes: Radio_programmes?,
        val radio_photo_assets: Radio_photo_assets1?,
        val core_broadcasters: List<Core_broadcaster>?,
        val radio_presenters: List<Radio_presenter>?,
        val player: Player?
    )

    /**
     * This has the same shape as Radio_photo_assets but is a separate type because it sits
     * directly on a broadcast, not under radio_programmes. Both URLs are requested at 600 by 600.
     */
    data class Radio_photo_assets1(
        val url: String?
    )

    data class Core_broadcaster(
        val name: String?
    )

    data class Radio_programmes(
        val radio_photo_assets: Radio_photo_assets?
    )

    data class Radio_photo_assets(
        val url: String?
    )

    data class Radio_presenter(
        val name: String?
    )

    data class Player(
        val mid: String?
    )
}
