/*
 * Turns the GetClassicalPlaylistByIdQuery variables into JSON by writing the non-null id. Reading
 * variables back is not supported and throws.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalPlaylistByIdVariablesAdapter : Adapter<GetClassicalPlaylistByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetClassicalPlaylistByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetClassicalPlaylistByIdQuery
  ) {
    // Emits only the name and its value, leaving beginObject and endObject to the code that calls
    // this adapter.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
