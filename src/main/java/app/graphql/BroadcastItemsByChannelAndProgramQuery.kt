/*
 * Describes one paged GraphQL query for broadcast items filtered by channel and programme, ordered
 * by a caller-chosen field and direction. serializeVariables writes the constructor values out as
 * operation variables. The data adapter reads the response JSON back into the nested Data,
 * RadioBroadcastItems and Item classes, and rootField supplies the expected selection set. equals
 * and hashCode are value-based, so two queries built from the same five arguments count as the
 * same operation.
 */
package app.graphql

import app.graphql.adapters.BroadcastItemsByChannelAndProgramVariablesAdapter
import app.graphql.adapters.BroadcastItemsByChannelAndProgramDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.radio.graphql.RadioBroadcastItemFields
import app.query.RadioBroadcastItemsByChannelQuery
import app.graphql2.QueryRoot

/**
 * GraphQL Query GetBroadcastItemsByChannelAndProgram
 */
class BroadcastItemsByChannelAndProgramQuery(
    val channel: String,
    val programme: String,
    val orderBy: String,
    val orderDirection: String,
    val page: Int
) : Query<BroadcastItemsByChannelAndProgramQuery.Data> {
    /**
     * An adapter that knows how to parse this query's response JSON
     */
    override fun adapter(): Adapter<Data> {
        // Parsing is delegated to BroadcastItemsByChannelAndProgramDataAdapter, so that adapter and the selection
        // set in the document below have to change together.
        return BroadcastItemsByChannelAndProgramDataAdapter.obj()
    }

    /**
     * Encodes the variables this query depends on.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query object goes to the variables adapter, which reads channel, programme,
        // orderBy, orderDirection and page from it. The document names the ordering variables
        // order_by and order_direction, so those are the keys the server matches, not the Kotlin
        // property names.
        BroadcastItemsByChannelAndProgramVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The top level response fields this query depends on, AKA the "selection set"
     */
    override fun rootField(): CompiledField {
        // The selections are not built here but taken from
        // RadioBroadcastItemsByChannelQuery.INSTANCE, so that object's rootFields must describe
        // the same radio_broadcast_items shape this document asks for.
        return CompiledField.Builder("data", QueryRoot.type)
            .selections(RadioBroadcastItemsByChannelQuery.INSTANCE.rootFields)
            .build()
    }

    /**
     * Operation ID that uniquely corresponds to the GraphQL operation.
     */
    override fun id(): String = "ecc542394d21b6432bca2960cd651733800198660cb9989c24f18c7314eccc1a"

    /**
     * The GraphQL document of this operation.
     */
    override fun document(): String = Document.document()

    /**
     * Matches the operation name after the query keyword in document(). That document fixes
     * has_audio_assets to true and limit to 20, so each page holds at most 20 items with audio,
     * and callers move through results by raising page.
     */
    override fun name(): String = "GetBroadcastItemsByChannelAndProgram"

    /**
     * Companion object holding the GraphQL document
     */
    companion object Document {
        /**
         * The GraphQL document corresponding to the current operation.
         */
        fun document(): String =
            """query GetBroadcastItemsByChannelAndProgram(${'$'}channel: String!, ${'$'}programme: String!, ${'$'}order_by: String!, ${'$'}order_direction: String!, ${'$'}page: Int!) { radio_broadcast_items(channel: ${'$'}channel, programme: ${'$'}programme, order_by: ${'$'}order_by, order_direction: ${'$'}order_direction, has_audio_assets: true, page: ${'$'}page, limit: 20) { data { __typename ...radio_broadcast_item_fields } } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }"""

    }

    /**
     * Equal only when all five constructor values match, so the same channel and programme at page
     * 1 and at page 2 are different operations.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BroadcastItemsByChannelAndProgramQuery) return false

        if (channel != other.channel) return false
        if (programme != other.programme) return false
        if (orderBy != other.orderBy) return false
        if (orderDirection != other.orderDirection) return false

        return page == other.page
    }

    /**
     * Combines the five fields with the usual multiply-by-31 scheme, so queries that are equal
     * always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + programme.hashCode()
        result = 31 * result + orderBy.hashCode()
        result = 31 * result + orderDirection.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetBroadcastItemsByChannelAndProgramQuery(channel=$channel, programme=$programme, order_by=$orderBy, order_direction=$orderDirection, page=$page)"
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
         * radioBroadcastItems may be null, and Kotlin's hashCode on a nullable value gives 0 in
         * that case, so a response root without items still hashes.
         */
        override fun hashCode(): Int {
            return radioBroadcastItems.hashCode()
        }

        override fun toString(): String {
            return "Data(radio_broadcast_items=$radioBroadcastItems)"
        }


    }


    /**
     * Wraps the data list of the radio_broadcast_items field. Both the list and its entries are
     * nullable, so readers must handle a missing list as well as missing items within it.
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
     * One entry of the data list, holding the server's __typename and the
     * radio_broadcast_item_fields fragment parsed into RadioBroadcastItemFields.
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
