/*
 * Fetches the programmes of one channel, sorted and capped, with each programme's details selected
 * through the program_fields fragment. serializeVariables writes channel, order_by,
 * order_direction and limit, all required. adapter() parses the reply into Data, then
 * RadioProgrammes2, then a list of ProgramEntry that pairs __typename with the parsed
 * ProgramFields. The list and its entries are nullable, so consumers must allow for null.
 */
package app.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.adapters.ProgramsByChannelVariablesAdapter
import app.graphql.adapters.ProgramsByChannelDataAdapter
import app.graphql2.QueryRoot
import app.query.RadioProgrammesSortedQuery
import app.radio.graphql.ProgramFields
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * orderBy and orderDirection are free strings passed straight through as order_by and
 * order_direction; no allowed values are checked here, and limit has no bound.
 */
data class ProgramsByChannelQuery(
    val channel: String,
    val orderBy: String,
    val orderDirection: String,
    val limit: Int
) : Query<ProgramsByChannelQuery.Data> {

    data class Data(
        val radioProgrammes: RadioProgrammes2?
    ) : Query.Data {
        override fun toString(): String = "Data(radio_programmes=$radioProgrammes)"
    }

    data class RadioProgrammes2(
        val data: List<ProgramEntry?>?
    ) {
        override fun toString(): String = "Radio_programmes(data=$data)"
    }

    /**
     * typename is kept because the document requests __typename beside the fragment spread;
     * fragment holds the programme's own fields.
     */
    data class ProgramEntry(
        val typename: String,
        val fragment: ProgramFields
    ) {
        override fun toString(): String =
            "Data1(__typename=$typename, program_fields=$fragment)"
    }

    override fun adapter(): Adapter<Data> = ProgramsByChannelDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        ProgramsByChannelVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Selections come from RadioProgrammesSortedQuery.INSTANCE, so the compiled field tree follows
     * that object rather than queryDocument.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
        .selections(RadioProgrammesSortedQuery.INSTANCE.rootFields)
        .build()

    /**
     * Fixed string, not computed from queryDocument; editing the document leaves it as it is.
     */
    override fun id(): String = "97294bb3f04feaad61b2b7cf6f686766d75a176e16d4de346ff2ec2489212110"

    override fun document(): String = queryDocument

    override fun name(): String = "GetProgramsByChannel"

    override fun toString(): String =
        "GetProgramsByChannelQuery(channel=$channel, order_by=$orderBy, order_direction=$orderDirection, limit=$limit)"

    companion object {
        /**
         * The fragment asks for programme photos at 600 by 600 and lists broadcasters and
         * presenters by name only; any other field needs an edit to this string and to
         * ProgramFields.
         */
        val queryDocument: String
            get() = "query GetProgramsByChannel(\$channel: String!, \$order_by: String!, \$order_direction: String!, \$limit: Int!) { radio_programmes(channel: \$channel, order_by: \$order_by, order_direction: \$order_direction, limit: \$limit) { data { __typename ...program_fields } } }  fragment program_fields on radio_programmes { id mid slug name description url radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_presenters { name } }"
    }
}
