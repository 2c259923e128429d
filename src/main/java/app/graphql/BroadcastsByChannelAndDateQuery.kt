/*
 * Requests the broadcasts of one channel for a date range, capped by a limit, with each
 * broadcast's details selected through the radio_broadcast_fields fragment. serializeVariables
 * writes channel, date and limit as the three required variables. adapter() parses the reply into
 * Data, then RadioBroadcasts, then a list of BroadcastEntry that pairs the __typename with the
 * parsed RadioBroadcastFields. Both the list and its elements are nullable, so consumers must
 * allow for null entries.
 */
package app.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.adapters.BroadcastsByChannelAndDateDataAdapter
import app.graphql.adapters.BroadcastsByChannelAndDateVariablesAdapter
import app.graphql2.QueryRoot
import app.query.RadioBroadcastsByDateQuery
import app.radio.graphql.RadioBroadcastFields
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * date is sent as the date_range argument and limit as limit; the class checks neither format nor
 * range before they reach the server.
 */
data class BroadcastsByChannelAndDateQuery(
    val channel: String,
    val date: String,
    val limit: Int
) : Query<BroadcastsByChannelAndDateQuery.Data> {

    data class Data(
        val radioBroadcasts: RadioBroadcasts?
    ) : Query.Data {
        override fun toString(): String = "Data(radio_broadcasts=$radioBroadcasts)"
    }

    data class RadioBroadcasts(
        val data: List<BroadcastEntry?>?
    ) {
        override fun toString(): String = "Radio_broadcasts(data=$data)"
    }

    /**
     * typename is kept because the document asks for __typename next to the fragment spread;
     * fragment carries the broadcast's own fields.
     */
    data class BroadcastEntry(
        val typename: String,
        val fragment: RadioBroadcastFields
    ) {
        override fun toString(): String =
            "Data1(__typename=$typename, radio_broadcast_fields=$fragment)"
    }

    override fun adapter(): Adapter<Data> = BroadcastsByChannelAndDateDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        BroadcastsByChannelAndDateVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Selections are taken from RadioBroadcastsByDateQuery.INSTANCE, so the compiled field tree
     * follows that object rather than queryDocument.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
        .selections(RadioBroadcastsByDateQuery.INSTANCE.rootFields)
        .build()

    /**
     * Fixed string, not computed from queryDocument; changing the document does not change it.
     */
    override fun id(): String = "8cb8fe39df0247b7ea983e9ee86e6df3f9e7bd018a719a23e4cf22887d5d53d0"

    override fun document(): String = queryDocument

    override fun name(): String = "GetBroadcastsByChannelAndDate"

    override fun toString(): String =
        "GetBroadcastsByChannelAndDateQuery(channel=$channel, date=$date, limit=$limit)"

    companion object {
        /**
         * The fragment asks for photo URLs at 600 by 600 and only audio assets of type "show";
         * other sizes or asset types need edits to this string.
         */
        val queryDocument: String
            get() = "query GetBroadcastsByChannelAndDate(\$channel: String!, \$date: String!, \$limit: Int!) { radio_broadcasts(channel: \$channel, date_range: \$date, limit: \$limit) { data { __typename ...radio_broadcast_fields } } }  fragment radio_broadcast_fields on radio_broadcasts { id slug name from until url description published_at radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_programmes { id name slug radio_photo_assets { url(width: 600, height: 600) } } radio_audio_assets(type: \"show\") { id name url duration } radio_presenters { name } player { mid } }"
    }
}
