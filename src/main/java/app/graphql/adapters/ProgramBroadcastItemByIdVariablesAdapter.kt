/*
 * Serializes the id variable of ProgramBroadcastItemByIdQuery; toJson forwards to write, and
 * reading variables is rejected.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.ProgramBroadcastItemByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProgramBroadcastItemByIdVariablesAdapter : Adapter<ProgramBroadcastItemByIdQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramBroadcastItemByIdQuery) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramBroadcastItemByIdQuery {
        // This adapter works in the writing direction only, so any read throws
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramBroadcastItemByIdQuery) {
        // Only the name and value are written, with no beginObject, so the writer must already be
        // inside an object; id goes through the non-null StringAdapter.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
