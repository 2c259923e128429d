package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetBroadcastItemsByBroadcastIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdOutputAdapter : ResponseAdapter<GetBroadcastItemsByBroadcastIdQuery> {
    override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastItemsByBroadcastIdQuery) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * This always throws, so responses can never be parsed with this adapter. It only serializes
     * the id.
     */
    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastItemsByBroadcastIdQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Emits only the "id" entry into an object the caller has already opened. The id goes out as a
     * non-null string.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastItemsByBroadcastIdQuery) {
        writer.name("id")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
