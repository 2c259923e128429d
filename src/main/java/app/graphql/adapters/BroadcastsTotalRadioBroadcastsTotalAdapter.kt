/*
 * Converts BroadcastsTotalQuery.RadioBroadcastsTotal to and from a JSON object that holds one
 * integer field, total.
 */
package app.graphql.adapters

import app.graphql.BroadcastsTotalQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BroadcastsTotalRadioBroadcastsTotalAdapter : Adapter<BroadcastsTotalQuery.RadioBroadcastsTotal> {
  private val FIELD_NAMES: List<String> = listOf("total")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BroadcastsTotalQuery.RadioBroadcastsTotal {
    // Starts as null so that the !! below can tell a missing key apart from a value of 0.
    var total: Int? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // total is required: {"total": 42} gives RadioBroadcastsTotal(total = 42), while an object
    // without the key leaves the variable null and the !! throws.
    return BroadcastsTotalQuery.RadioBroadcastsTotal(
        total = total!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      BroadcastsTotalQuery.RadioBroadcastsTotal) {
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
