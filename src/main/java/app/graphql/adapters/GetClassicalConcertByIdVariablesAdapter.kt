/*
 * Serializes the variables of GetClassicalConcertByIdQuery as one non-null "id" string entry.
 * Decoding is not supported and always throws.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetClassicalConcertByIdQuery

object GetClassicalConcertByIdVariablesAdapter : Adapter<GetClassicalConcertByIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertByIdQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery) {
      // Only the name and its value are written. beginObject and endObject are left to the code
      // that calls this adapter.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
