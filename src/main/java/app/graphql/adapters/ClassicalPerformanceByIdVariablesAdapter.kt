/*
 * Writes the single id variable of ClassicalPerformanceByIdQuery as a JSON field; parsing
 * variables back is not supported.
 */
package app.graphql.adapters

import app.graphql.ClassicalPerformanceByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalPerformanceByIdVariablesAdapter : Adapter<ClassicalPerformanceByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalPerformanceByIdQuery {
    // Any call throws, whatever the reader holds.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      ClassicalPerformanceByIdQuery) {
    // StringAdapter is non-null, so id is always present; the caller opens and closes the
    // surrounding object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
