/*
 * Serializes the variables of ProgramsByIdsQuery as three non-null string fields. The adapter only
 * writes, and reading always fails.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.ProgramsByIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProgramsByIdsVariablesAdapter : Adapter<ProgramsByIdsQuery> {


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProgramsByIdsQuery {
        // Every attempt to parse with this adapter ends in an IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgramsByIdsQuery
    ) {
        // The properties are written under the snake_case keys ids, order_by and order_direction,
        // inside the object already open on the writer.
        writer.name("ids")
        StringAdapter.toJson(writer, customScalarAdapters, value.ids)
        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)
    }
}
