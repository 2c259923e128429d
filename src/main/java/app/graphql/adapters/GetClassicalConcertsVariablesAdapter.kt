/*
 * Serializes the variables of GetClassicalConcertsQuery by writing each one as a named field into
 * an object the caller has already opened. The three string variables are wrapped in Optional and
 * appear only when present, while limit, page and featured are written on every call. Reading is
 * not supported, so fromJson fails whenever it is called.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalConcertsVariablesAdapter : Adapter<GetClassicalConcertsQuery> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Variables only go from client to server, so any attempt to parse this type throws
   * IllegalStateException through error().
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery =
      error("Input type used in output position")
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery) {
    // An Absent value leaves the key out entirely, while Present(null) writes "order_by": null;
    // order_direction and program follow the same rule.
    if (value.orderBy is Optional.Present){
      writer.name("order_by")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderBy)
    }
    if (value.orderDirection is Optional.Present){
      writer.name("order_direction")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderDirection)
    }
    if (value.program is Optional.Present){
      writer.name("program")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.program)
    }
    // These three Int fields are not optional and are always written, after any optional keys.
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("featured")
    IntAdapter.toJson(writer, customScalarAdapters, value.featured)
  }

}
