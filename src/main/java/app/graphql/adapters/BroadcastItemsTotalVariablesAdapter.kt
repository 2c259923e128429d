/*
 * Writes the two BroadcastItemsTotalQuery variables as name and value pairs into an object the
 * caller has already opened. The adapter only works in one direction, because reading raises an
 * error.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.BroadcastItemsTotalQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object BroadcastItemsTotalVariablesAdapter : Adapter<BroadcastItemsTotalQuery> {
    /**
     * Always throws IllegalStateException, because this type is only written.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsTotalQuery {
        error("Input type used in output position")
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsTotalQuery) {
        // Writes channel and then programme, both through the same adapter.
        writer.name("channel")
        // Both values go through the non-null StringAdapter, so every query sends exactly these
        // two keys.
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        writer.name("programme")
        StringAdapter.toJson(writer, customScalarAdapters, value.programme)
    }
}
