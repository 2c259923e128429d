package app.graphql.adapters

import app.apollo.Adapters.intAdapter
import app.apollo.Adapters.obj
import app.apollo.Adapters.urlStringAdapter
import app.apollo.OptionalInput.Value
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalConcertsQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes query variables only. The three optional ones appear only when set, so with just limit
 * 10, page 1 and featured 0 set, only limit, page and featured are written.
 */
object PageInputAdapter : ResponseAdapter<GetClassicalConcertsQuery> {
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Always throws, so this adapter can only be used for writing.
   */
  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery =
      error("Input type used in output position")
  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery) {
    if (value.orderBy is Value<String?>){
      writer.n("order_by")
      obj(urlStringAdapter).serialize(writer, customScalarAdapters, value.orderBy)
    }
    if (value.orderDirection is Value<String?>){
      writer.n("order_direction")
      obj(urlStringAdapter).serialize(writer, customScalarAdapters, value.orderDirection)
    }
    if (value.program is Value<String?>){
      writer.n("program")
      obj(urlStringAdapter).serialize(writer, customScalarAdapters, value.program)
    }
    // limit, page and featured are always written, after any optional keys.
    writer.n("limit")
    intAdapter.serialize(writer, customScalarAdapters, value.limit)
    writer.n("page")
    intAdapter.serialize(writer, customScalarAdapters, value.page)
    writer.n("featured")
    intAdapter.serialize(writer, customScalarAdapters, value.featured)
  }

}
