/*
 * Writes the live audio token query's variables, a single non-null channel string, as JSON.
 * fromJson throws IllegalStateException on every call, so these variables can only be written.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetLiveAudioTokenUrlQuery

object GetLiveAudioTokenUrlVariablesAdapter : Adapter<GetLiveAudioTokenUrlQuery> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLiveAudioTokenUrlQuery {
      throw IllegalStateException("Input type used in output position")
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetLiveAudioTokenUrlQuery
   ) {
      // channel is the only variable, and it is written on every call.
      writer.name("channel")
      StringAdapter.toJson(writer, customScalarAdapters, value.channel)
   }
}
