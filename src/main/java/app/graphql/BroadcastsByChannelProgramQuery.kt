/*
 * Describes one GraphQL query for the Apollo Kotlin runtime that fetches a single page of radio
 * broadcasts for a channel and programme. The five constructor values become the operation's
 * variables. serializeVariables hands them to a variables adapter, and the client sends them with
 * the document text or its ID. adapter() turns the response JSON into Data, which wraps an
 * optional list of Broadcast entries that each carry the shared broadcast fragment. equals and
 * hashCode cover all five variables, so two instances that ask for the same page of the same
 * listing compare equal.
 */
package app.graphql

import app.graphql.adapters.BroadcastsByChannelProgramVariablesAdapter
import app.graphql.adapters.BroadcastsByChannelProgramDataAdapter
import app.graphql2.QueryRoot
import app.radio.graphql.RadioBroadcastFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class BroadcastsByChannelProgramQuery : Query<BroadcastsByChannelProgramQuery.Data> {

    val channel: String

    val programme: String

    /**
     * Sent as $order_by without change; the document declares it String!, so any non-null text is
     * passed to the server as it is.
     */
    val orderBy: String

    val orderDirection: String

    /**
     * Page number sent as $page; the document fixes limit at 20, so each page holds at most 20
     * broadcasts.
     */
    val page: Int

    override fun adapter(): Adapter<Data> {
        return BroadcastsByChannelProgramDataAdapter.obj()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // BroadcastsByChannelProgramVariablesAdapter writes the variables. Their JSON names must match the document's
        // $channel, $programme, $order_by, $order_direction and $page, or the server rejects the
        // request.
        BroadcastsByChannelProgramVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Supplies the compiled selection tree for the root field, taken from a shared generated
     * object and not built here.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryRoot.type)
            .selections(app.query.RadioBroadcastsPageQuery.INSTANCE.rootFields)
            .build()
    }

    override fun id() = ID

    override fun document() : String = QUERY_DOCUMENT

    /**
     * Compares every variable, so two instances are unequal only when some request input differs.
     */
    override fun equals(other : Any?): Boolean{
        if(this === other) return true
        if(other !is BroadcastsByChannelProgramQuery) return false
        if(channel != other.channel) return false
        if(programme != other.programme) return false
        if(orderBy != other.orderBy) return false
        if(orderDirection != other.orderDirection) return false
        if(page != other.page) return false
        return true
    }

    /**
     * Each earlier value is multiplied by 31 again, and page is added last without a multiplier.
     * Two queries that differ only in page 1 and page 2 therefore have hashes that differ by
     * exactly 1.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + programme.hashCode()
        result = 31 * result + orderBy.hashCode()
        result = 31 * result + orderDirection.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    override fun name(): String = OPERATION_NAME

    override fun toString(): String {
        return "GetBroadcastsByChannelAndProgramQuery(channel=$channel, programme=$programme, order_by=$orderBy, order_direction=$orderDirection, page=$page)"
    }

    constructor(
        channel : String,
        programme : String,
        orderBy : String,
        orderDirection : String,
        page : Int
    ) {
        this.channel = channel
        this.programme = programme
        this.orderBy = orderBy
        this.orderDirection = orderDirection
        this.page = page
    }
    /**
     * One element of the result list. The list and each of its elements may be null, and
     * __typename is kept alongside the fragment data.
     */
    data class Broadcast(
        val __typename : String,
        val radioBroadcastFields : RadioBroadcastFields
    ) {
        override fun toString(): String =
            "Data1(__typename=$__typename, radio_broadcast_fields=$radioBroadcastFields)"
    }
    data class RadioBroadcasts(
        val data : List<Broadcast?>?
    ) {
        override fun toString(): String = "Radio_broadcasts(data=$data)"
    }
    /**
     * radioBroadcasts holds the response's radio_broadcasts object and may be null.
     */
    data class Data(
        val radioBroadcasts : RadioBroadcasts?
    ) : Query.Data {
        override fun toString(): String = "Data(radio_broadcasts=$radioBroadcasts)"
    }
    companion object {

        /**
         * The request always adds with_audio_assets: true and limit: 20, so callers cannot change
         * the page size or include broadcasts without audio. Photo URLs are requested at 600 by
         * 600, and audio assets are filtered to type "show".
         */
        private const val QUERY_DOCUMENT = "query GetBroadcastsByChannelAndProgram(\$channel: String!, \$programme: String!, \$order_by: String!, \$order_direction: String!, \$page: Int!) { radio_broadcasts(channel: \$channel, programme: \$programme, order_by: \$order_by, order_direction: \$order_direction, with_audio_assets: true, page: \$page, limit: 20) { data { __typename ...radio_broadcast_fields } } }  fragment radio_broadcast_fields on radio_broadcasts { id slug name from until url description published_at radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_programmes { id name slug radio_photo_assets { url(width: 600, height: 600) } } radio_audio_assets(type: \"show\") { id name url duration } radio_presenters { name } player { mid } }"

        val OPERATION_NAME : String = "GetBroadcastsByChannelAndProgram"

        /**
         * Returned by id(). A client using persisted queries sends it in place of the document, so
         * it has to correspond to QUERY_DOCUMENT.
         */
        val ID : String = "c4f9ceb154adc1ed3ae666ea99ff2afab17325019ae8115d6177a5001fedfd20"

        fun document() = QUERY_DOCUMENT
    }
}
