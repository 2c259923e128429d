/*
 * Writes the two variables of BroadcastsTotalQuery, channel and programme, as JSON fields; reading
 * them back is not supported.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.BroadcastsTotalQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object BroadcastsTotalVariablesAdapter : Adapter<BroadcastsTotalQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastsTotalQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both values go through the non-null StringAdapter, so both keys are always present, with
     * channel first; the caller opens the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastsTotalQuery) {
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        writer.name("programme")
        StringAdapter.toJson(writer, customScalarAdapters, value.programme)
    }
}
