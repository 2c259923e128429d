/*
 * Asks the server only for the number of radio broadcasts with audio for a channel and programme.
 * A variables adapter writes the two constructor values, and a data adapter parses the response
 * into Data, where the count sits in RadioBroadcastsTotal.total. equals and hashCode depend on
 * both values, so queries for the same channel and programme compare equal.
 */
package app.graphql

import app.graphql.adapters.BroadcastsTotalVariablesAdapter
import app.graphql.adapters.BroadcastsTotalDataAdapter
import app.graphql2.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class BroadcastsTotalQuery : Query<BroadcastsTotalQuery.Data> {

    val channel: String

    val programme: String

    override fun adapter(): Adapter<Data> {
        return BroadcastsTotalDataAdapter.obj()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        BroadcastsTotalVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryRoot.type)
            .selections(app.query.RadioBroadcastsPagedQuery.INSTANCE.rootFields)
            .build()
    }

    override fun id() = ID

    override fun document() : String = QUERY_DOCUMENT

    override fun equals(other : Any?): Boolean{
        if(this === other) return true
        if(other !is BroadcastsTotalQuery) return false
        if(channel != other.channel) return false
        if(programme != other.programme) return false
        return true
    }

    /**
     * channel is multiplied by 31 and programme is not. Swapping the two strings therefore
     * generally changes the hash.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + programme.hashCode()
        return result
    }

    override fun name(): String = OPERATION_NAME

    override fun toString(): String {
        return "GetBroadcastsTotalByChannelAndProgramQuery(channel=$channel, programme=$programme)"
    }

    constructor(
        channel : String,
        programme : String
    ) {
        this.channel = channel
        this.programme = programme
    }
    /**
     * Carries only the count, because the document selects no broadcast fields.
     */
    data class RadioBroadcastsTotal(
        val total : Int
    ) {
        override fun toString(): String = "Radio_broadcasts(total=$total)"
    }
    data class Data(
        val radioBroadcasts : RadioBroadcastsTotal?
    ) : Query.Data {
        override fun toString(): String = "Data(radio_broadcasts=$radioBroadcasts)"
    }

    companion object {

        /**
         * Requests page 1 with limit 1 and selects only total, which keeps the response small. The
         * filter matches the paged broadcast query's channel, programme and with_audio_assets:
         * true. At that query's 20 per page, a total of 45 means pages 1 to 3.
         */
        private const val QUERY_DOCUMENT = "query GetBroadcastsTotalByChannelAndProgram(\$channel: String!, \$programme: String!) { radio_broadcasts(channel: \$channel, programme: \$programme, with_audio_assets: true, page: 1, limit: 1) { total } }"

        val OPERATION_NAME : String = "GetBroadcastsTotalByChannelAndProgram"

        /**
         * Used by id() and paired with QUERY_DOCUMENT, so the two must change together.
         */
        val ID : String = "a34d0ec4bbc8cafda0be8e825de895330f9d0b7114adf422c8e1f444fa435cdf"

        fun document() = QUERY_DOCUMENT
    }
}
