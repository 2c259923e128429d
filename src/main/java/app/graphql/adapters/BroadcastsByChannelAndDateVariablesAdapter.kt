/*
 * Writes the query's three variables as the JSON fields channel, date and limit, in that order, so
 * they can be sent with the request; reading them back is refused with an exception.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import app.graphql.BroadcastsByChannelAndDateQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BroadcastsByChannelAndDateVariablesAdapter : Adapter<BroadcastsByChannelAndDateQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BroadcastsByChannelAndDateQuery {
    // Reading throws unconditionally, so this adapter can serialize the variables but can never
    // parse them.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BroadcastsByChannelAndDateQuery
  ) {
    // Only names and values are written here, so the caller must open the enclosing JSON object
    // before this call and close it afterwards.
    writer.name("channel")
    StringAdapter.toJson(writer, customScalarAdapters, value.channel)
    writer.name("date")
    StringAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("limit")
    // limit is a non-null Int and goes out as a JSON number.
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
