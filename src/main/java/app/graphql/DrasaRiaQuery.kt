/*
 * Lists the programmes of one channel with a count, per programme, of broadcast items that have
 * audio, optionally narrowed by a date. serializeVariables writes channel and the Optional date;
 * adapter() turns the reply into Data, then RadioProgrammes2, then ProgramSummary rows of name,
 * slug and count. In Apollo, Optional.Absent leaves the date variable out, while Optional.Present
 * carries a value or null. Every level of the result is nullable, so a caller must check for null
 * at each step.
 */
package app.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.adapters.DrasaRiaVariablesAdapter
import app.graphql.adapters.DrasaRiaDataAdapter
import app.graphql2.QueryRoot
import app.query.RadioProgrammesQuery
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * DrasaRiaQuery - Queries programmes with broadcast item counts
 * Returns programme names, slugs, and counts of broadcast items with audio
 */
data class DrasaRiaQuery(
    val channel: String,
    val date: Optional<String?>
) : Query<DrasaRiaQuery.Data> {

    /**
     * radioProgrammes is nullable; a missing radio_programmes result arrives as null rather than
     * an empty list.
     */
    data class Data(
        val radioProgrammes: RadioProgrammes2?
    ) : Query.Data {
        override fun toString(): String = "Data(radio_programmes=$radioProgrammes)"
    }

    data class RadioProgrammes2(
        val data: List<ProgramSummary?>?
    ) {
        override fun toString(): String = "Radio_programmes(data=$data)"
    }

    /**
     * count holds radio_broadcast_items_count; like name and slug it is nullable, so it can be
     * missing for a programme rather than being zero.
     */
    data class ProgramSummary(
        val name: String?,
        val slug: String?,
        val count: Int?
    ) {
        override fun toString(): String =
            "Data1(name=$name, slug=$slug, radio_broadcast_items_count=$count)"
    }

    override fun adapter(): Adapter<Data> = DrasaRiaDataAdapter.obj()

    /**
     * DrasaRiaVariablesAdapter writes channel and date. The Optional has to be written as the
     * String the document declares.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        DrasaRiaVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Selections come from RadioProgrammesQuery.INSTANCE, not from queryDocument, so the compiled
     * field tree follows that object.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
        .selections(RadioProgrammesQuery.INSTANCE.rootFields)
        .build()

    /**
     * Fixed string, not derived from queryDocument; it does not change when the document changes.
     */
    override fun id(): String = "1932d07c6d9faa3f025502d87aa8ede8483b1b4173dc783dd7769a68720c3325"

    override fun document(): String = queryDocument

    override fun name(): String = "GetDrasaRiaForBroadcastItems"

    override fun toString(): String =
        "GetDrasaRiaForBroadcastItemsQuery(channel=$channel, date=$date)"

    companion object {
        /**
         * date is the only optional variable (String with no !), and it goes to
         * radio_broadcast_items_count, not to radio_programmes, so it filters the counts and not
         * which programmes are listed.
         */
        val queryDocument: String
            get() = "query GetDrasaRiaForBroadcastItems(\$channel: String!, \$date: String) { radio_programmes(channel: \$channel) { data { name slug radio_broadcast_items_count(date: \$date, has_audio_assets: true) } } }"
    }
}
