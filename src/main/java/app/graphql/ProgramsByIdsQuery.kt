/*
 * Fetches radio programmes chosen by a single ids string, sorted by the given field and direction.
 * serializeVariables passes the three constructor values to a variables adapter, and the client
 * sends them with the document or its ID. The data adapter builds Data from the reply: an optional
 * RadioProgrammes2 whose optional list holds Program2 entries, each carrying the program_fields
 * fragment. equals and hashCode span all three values.
 */
package app.graphql

import app.graphql.adapters.ProgramsByIdsVariablesAdapter
import app.graphql.adapters.ProgramsByIdsDataAdapter
import app.graphql2.QueryRoot
import app.radio.graphql.ProgramFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ProgramsByIdsQuery : Query<ProgramsByIdsQuery.Data> {

    /**
     * Sent as one String value for $ids, because the document declares that variable as String!
     * and not as a list.
     */
    val ids: String

    val orderBy: String

    /**
     * Passed through without change as $order_direction; any non-null text is accepted on the
     * client side.
     */
    val orderDirection: String

    override fun adapter(): Adapter<Data> {
        return ProgramsByIdsDataAdapter.obj()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // ProgramsByIdsVariablesAdapter writes $ids, $order_by and $order_direction. The names must match the
        // document.
        ProgramsByIdsVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryRoot.type)
            .selections(app.query.RadioProgrammesByIdsQuery.INSTANCE.rootFields)
            .build()
    }

    override fun id() = ID

    override fun document() : String = QUERY_DOCUMENT

    override fun equals(other : Any?): Boolean{
        if(this === other) return true
        if(other !is ProgramsByIdsQuery) return false
        if(ids != other.ids) return false
        if(orderBy != other.orderBy) return false
        if(orderDirection != other.orderDirection) return false
        return true
    }

    /**
     * ids is multiplied by 31 twice, orderBy once, and orderDirection not at all. Changing only
     * orderDirection therefore shifts the hash by the difference between its two string hashes.
     */
    override fun hashCode(): Int {
        var result = ids.hashCode()
        result = 31 * result + orderBy.hashCode()
        result = 31 * result + orderDirection.hashCode()
        return result
    }

    override fun name(): String = OPERATION_NAME

    override fun toString(): String {
        return "GetProgramsByIdsQuery(ids=$ids, order_by=$orderBy, order_direction=$orderDirection)"
    }

    constructor(
        ids : String,
        orderBy : String,
        orderDirection : String
    ) {
        this.ids = ids
        this.orderBy = orderBy
        this.orderDirection = orderDirection
    }
    /**
     * One list element: typename holds the response's __typename, and programFields holds the
     * fragment's fields.
     */
    data class Program2(
        val typename : String,
        val programFields : ProgramFields
    ) {
        override fun toString(): String =
            "Data1(__typename=$typename, program_fields=$programFields)"
    }
    data class RadioProgrammes2(
        val data : List<Program2?>?
    ) {
        override fun toString(): String = "Radio_programmes(data=$data)"
    }
    /**
     * radioProgrammes and the list inside it may each be null, so readers must handle both levels.
     */
    data class Data(
        val radioProgrammes : RadioProgrammes2?
    ) : Query.Data {
        override fun toString(): String = "Data(radio_programmes=$radioProgrammes)"
    }

    companion object {

        /**
         * Unlike the broadcast queries, this document sets no page or limit, so the reply holds
         * whatever number of programmes the server returns for the ids. Photo URLs are requested
         * at 600 by 600.
         */
        private const val QUERY_DOCUMENT = "query GetProgramsByIds(\$ids: String!, \$order_by: String!, \$order_direction: String!) { radio_programmes(ids: \$ids, order_by: \$order_by, order_direction: \$order_direction) { data { __typename ...program_fields } } }  fragment program_fields on radio_programmes { id mid slug name description url radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_presenters { name } }"

        val OPERATION_NAME : String = "GetProgramsByIds"

        /**
         * Returned by id() and tied to QUERY_DOCUMENT; editing the document text without updating
         * it breaks lookups by ID.
         */
        val ID : String = "017d586d2cc1d2a745b6d262ffe58b6578f773985eaeef29dd71f54cdf5bb3f6"

        fun document() = QUERY_DOCUMENT
    }
}
