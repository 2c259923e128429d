/*
 * Describes one paged GraphQL query for audio broadcast items on a channel, optionally narrowed by
 * a date range and a programme. serializeVariables passes the constructor values to the variables
 * adapter. The data adapter turns the response JSON into the nested Data, RadioBroadcastItems and
 * Item classes, and rootField gives the expected selection set, taken from
 * RadioBroadcastItemsByDateQuery. equals and hashCode compare all four arguments, so identical
 * requests match.
 */
package app.graphql

import app.graphql.adapters.BroadcastItemsByDateAndProgramDataAdapter
import app.graphql.adapters.BroadcastItemsByDateAndProgramVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.radio.graphql.RadioBroadcastItemFields
import app.query.RadioBroadcastItemsByDateQuery
import app.graphql2.QueryRoot

/**
 * GraphQL Query GetBroadcastItemsByDateAndProgram
 */
class BroadcastItemsByDateAndProgramQuery(
    val channel: String,
    val date: Optional<String?>,
    val program: Optional<String?>,
    val page: Int
) : Query<BroadcastItemsByDateAndProgramQuery.Data> {

    /**
     * An adapter that knows how to parse this query's response JSON
     */
    override fun adapter(): Adapter<Data> = BroadcastItemsByDateAndProgramDataAdapter.obj()


    /**
     * Encodes the variables this query depends on.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // date and program are Optional, so the variables adapter can tell an omitted variable
        // apart from one sent as null. In the document, date feeds the date_range argument and
        // program feeds programme.
        BroadcastItemsByDateAndProgramVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The top level response fields this query depends on, AKA the "selection set"
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
            .selections(RadioBroadcastItemsByDateQuery.INSTANCE.rootFields)
            .build()

    /**
     * Operation ID that uniquely corresponds to the GraphQL operation.
     */
    override fun id(): String = "ed8b75835226a61f66db730538ed161b979f478af198488ef02c8ca096585625"

    /**
     * The GraphQL document of this operation.
     */
    override fun document(): String = Document.document()

    /**
     * Matches the operation name declared in document(). That document hard-codes
     * has_audio_assets: true and limit: 20, so each page returns at most 20 items that carry audio
     * assets.
     */
    override fun name(): String = "GetBroadcastItemsByDateAndProgram"

    /**
     * Companion object holding the GraphQL document
     */
    companion object Document {
        /**
         * The GraphQL document corresponding to the current operation.
         */
        fun document(): String = """query GetBroadcastItemsByDateAndProgram(${'$'}channel: String!, ${'$'}date: String, ${'$'}program: String, ${'$'}page: Int!) { radio_broadcast_items(channel: ${'$'}channel, date_range: ${'$'}date, programme: ${'$'}program, has_audio_assets: true, page: ${'$'}page, limit: 20) { data { __typename ...radio_broadcast_item_fields } } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }"""

    }

    /**
     * date and program are compared as Optional wrappers, so an absent value and an explicit null
     * make different queries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BroadcastItemsByDateAndProgramQuery) return false

        if (channel != other.channel) return false
        if (date != other.date) return false
        if (program != other.program) return false

        return page == other.page
    }

    /**
     * Hashes the four fields with multiplier 31. The Optional wrappers are hashed directly, which
     * matches how equals compares them.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + program.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    /**
     * date and program print as their Optional wrappers rather than as bare strings.
     */
    override fun toString(): String {
        return "GetBroadcastItemsByDateAndProgramQuery(channel=$channel, date=$date, program=$program, page=$page)"
    }

    /**
     * The response root.
     */
    class Data(
        val radioBroadcastItems: RadioBroadcastItems?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Data) return false

            if (radioBroadcastItems != other.radioBroadcastItems) return false

            return true
        }

        /**
         * A null radioBroadcastItems hashes to 0 through Kotlin's nullable hashCode, so a response
         * without that field still gives a usable Data.
         */
        override fun hashCode(): Int {
            return radioBroadcastItems.hashCode()
        }

        override fun toString(): String {
            return "Data(radio_broadcast_items=$radioBroadcastItems)"
        }


    }

    /**
     * Holds the data list of the radio_broadcast_items field. The list and its entries may both be
     * null, and two instances are equal only when their lists hold equal items in the same order.
     */
    class RadioBroadcastItems(
        val data: List<Item?>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is RadioBroadcastItems) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Radio_broadcast_items(data=$data)"
        }


    }

    /**
     * Pairs the server's __typename with the parsed radio_broadcast_item_fields fragment; both
     * take part in equality and hashing.
     */
    class Item(val typename: String, val radioBroadcastItemFields: RadioBroadcastItemFields) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Item) return false

            if (typename != other.typename) return false
            if (radioBroadcastItemFields != other.radioBroadcastItemFields) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + radioBroadcastItemFields.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data1(__typename=$typename, radio_broadcast_item_fields=$radioBroadcastItemFields)"
        }


    }
}
