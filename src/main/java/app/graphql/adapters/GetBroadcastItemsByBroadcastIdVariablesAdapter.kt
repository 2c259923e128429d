/*
 * Serializes the id variable of GetBroadcastItemsByBroadcastIdQuery into JSON. toJson hands off to
 * write, and reading these variables back from JSON is refused.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.GetBroadcastItemsByBroadcastIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetBroadcastItemsByBroadcastIdVariablesAdapter : Adapter<GetBroadcastItemsByBroadcastIdQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastItemsByBroadcastIdQuery) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastItemsByBroadcastIdQuery {
        // Variables only go into outgoing requests, so there is no JSON form to parse back.
        throw IllegalStateException("Input type used in output position")
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastItemsByBroadcastIdQuery) {
        // Only the name/value pair is emitted, with no beginObject, so the caller must already
        // have an object open on writer.
        writer.name("id")
        // StringAdapter takes a non-null string, so id is always written as a JSON string and
        // never as null.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
