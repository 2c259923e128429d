/*
 * Describes a GraphQL query that fetches broadcast items by a single id, using the same
 * radio_broadcast_item_fields fragment as the list queries. serializeVariables sends the id
 * through the variables adapter, and the data adapter parses the reply into Data,
 * RadioBroadcastItems and Item. rootField supplies the selection set from
 * RadioBroadcastItemByIdQuery. The result is still a list with no page or limit arguments, so
 * callers read the returned item out of data.
 */
package app.graphql

import app.graphql.adapters.ProgramBroadcastItemByIdVariablesAdapter
import app.graphql.adapters.ProgramBroadcastItemByIdDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.radio.graphql.RadioBroadcastItemFields
import app.query.RadioBroadcastItemByIdQuery
import app.graphql2.QueryRoot

/**
 * GraphQL Query GetProgramBroadcastItemById
 */
class ProgramBroadcastItemByIdQuery(
    val id: String
) : Query<ProgramBroadcastItemByIdQuery.Data> {
    /**
     * An adapter that knows how to parse this query's response JSON
     */
    override fun adapter(): Adapter<Data> {
        // Parsing is delegated to ProgramBroadcastItemByIdDataAdapter, which has to match the selection
        // set in the document below.
        return ProgramBroadcastItemByIdDataAdapter.obj()
    }

    /**
     * Encodes the variables this query depends on.
     * */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only id is written. The document declares it as String!, so it must be non-null, which
        // the Kotlin String type already ensures.
        ProgramBroadcastItemByIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The top level response fields this query depends on, AKA the "selection set"
     */
    override fun rootField(): CompiledField {
        // Reuses the root fields of RadioBroadcastItemByIdQuery.INSTANCE, which must describe the
        // same fields as the document text below.
        return CompiledField.Builder("data", QueryRoot.type)
            .selections(RadioBroadcastItemByIdQuery.INSTANCE.rootFields)
            .build()
    }

    /**
     * Operation ID that uniquely corresponds to the GraphQL operation.
     */
    override fun id(): String = "b8464cd7966c70319004d24d7dae90dd25913e12ce4fea3f232dc846469536b8"


    /**
     * The GraphQL document of this operation.
     */
    override fun document(): String {
        // Delegates to the companion's document(). Inside that raw string, ${'$'} yields a literal
        // dollar sign, forming the GraphQL variable reference $id.
        return Document.document()
    }

    override fun name(): String = "GetProgramBroadcastItemById"

    /**
     * Companion object holding the GraphQL document
     */
    companion object Document {
        /**
         * The GraphQL document corresponding to the current operation.
         */
        fun document(): String =
                """query GetProgramBroadcastItemById(${'$'}id: String!) { radio_broadcast_items(id: ${'$'}id) { data { __typename ...radio_broadcast_item_fields } } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }"""

    }

    /**
     * Queries are equal exactly when their ids match. hashCode also uses only id, so the two stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProgramBroadcastItemByIdQuery) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "GetProgramBroadcastItemByIdQuery(id=$id)"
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
         * A null radioBroadcastItems hashes to 0 via Kotlin's nullable hashCode.
         */
        override fun hashCode(): Int {
            return radioBroadcastItems.hashCode()
        }

        override fun toString(): String {
            return "Data(radio_broadcast_items=$radioBroadcastItems)"
        }


    }

    /**
     * Wraps the data list returned for the id. The list may be null or contain null entries, and
     * equality compares entries in order.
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
     * One returned item, holding its __typename and the fragment fields parsed into
     * RadioBroadcastItemFields. The fragment filters the body with ONLY_AUDIO and requests photo
     * URLs at 600 by 600.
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
