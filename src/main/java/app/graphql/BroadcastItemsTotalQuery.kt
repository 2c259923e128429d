/*
 * Fetches only the total number of broadcast items that have audio assets for one channel and
 * programme. An Apollo client writes the two constructor values as variables through
 * serializeVariables, sends document() under name(), and parses the reply with adapter() into
 * Data, whose nested RadioBroadcastItems holds the count. The document selects nothing but total
 * and fixes page 1 and limit 1, so no item fields are requested.
 */
package app.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.adapters.BroadcastItemsTotalDataAdapter
import app.graphql.adapters.BroadcastItemsTotalVariablesAdapter
import app.graphql2.QueryRoot
import app.query.RadioBroadcastItemsPagedQuery
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * BroadcastItemsTotalQuery - Lightweight query for just the total count
 * of broadcast items with audio for a channel/program
 */
data class BroadcastItemsTotalQuery(
    val channel: String,
    val programme: String
) : Query<BroadcastItemsTotalQuery.Data> {

    /**
     * broadcastItems is nullable, so a caller must handle a missing radio_broadcast_items result
     * before reading total.
     */
    data class Data(
        val broadcastItems: RadioBroadcastItems?
    ) : Query.Data {
        override fun toString(): String = "Data(radio_broadcast_items=$broadcastItems)"
    }

    data class RadioBroadcastItems(
        val total: Int
    ) {
        override fun toString(): String = "Radio_broadcast_items(total=$total)"
    }

    override fun adapter(): Adapter<Data> = BroadcastItemsTotalDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        BroadcastItemsTotalVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * The selections come from RadioBroadcastItemsPagedQuery.INSTANCE, not from this class, so the
     * compiled field tree follows that object's root fields rather than queryDocument.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
        .selections(RadioBroadcastItemsPagedQuery.INSTANCE.rootFields)
        .build()

    /**
     * Returned as a fixed string; nothing here derives it from queryDocument, so editing the
     * document leaves it unchanged.
     */
    override fun id(): String = "a2e75e91805f04860fa46107c7ef7a5778ddd9a2da3a09359131dda234a188bf"

    override fun document(): String = queryDocument

    override fun name(): String = "GetBroadcastItemsTotalByChannelAndProgram"

    override fun toString(): String =
        "GetBroadcastItemsTotalByChannelAndProgramQuery(channel=$channel, programme=$programme)"

    companion object {
        /**
         * has_audio_assets, page and limit are literals in the text; only channel and programme
         * are variables, both required (String!), matching the two non-null properties.
         */
        val queryDocument: String
            get() = "query GetBroadcastItemsTotalByChannelAndProgram(\$channel: String!, \$programme: String!) { radio_broadcast_items(channel: \$channel, programme: \$programme, has_audio_assets: true, page: 1, limit: 1) { total } }"
    }
}
