package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.stringAdapter
import app.graphql.GetEventBannersQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the query's variables, and channel is the only one written.
 */
object ChannelInputAdapter2 : ResponseAdapter<GetEventBannersQuery> {
  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GetEventBannersQuery) {
    writer.n("channel")
    stringAdapter.serialize(writer, customScalarAdapters, value.channel)
  }

  /**
   * Variables are only ever written, so reading them always throws IllegalStateException through
   * error().
   */
  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetEventBannersQuery = error("Input type used in output position")
}
