package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.ProgramsByIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only: the three variables go out as ids, order_by and order_direction.
 */
object OrderInputAdapter : ResponseAdapter<ProgramsByIdsQuery> {

    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgramsByIdsQuery
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProgramsByIdsQuery {
        // Always throws, so this adapter must never reach a read path. Parsing a
        // ProgramsByIdsQuery fails with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgramsByIdsQuery
    ) {
        // These keys are the wire names, and for the order fields they differ from the Kotlin
        // property names.
        writer.n("ids")
        Adapters.stringResponse.serialize(writer, customScalarAdapters, value.ids)
        writer.n("order_by")
        Adapters.stringResponse.serialize(writer, customScalarAdapters, value.orderBy)
        writer.n("order_direction")
        Adapters.stringResponse.serialize(writer, customScalarAdapters, value.orderDirection)
    }
}
