/*
 * Decodes and encodes a wrapper object whose only key, "data", holds a nullable list of nullable
 * broadcasts. Each entry goes through GetNowPlayingRadioBroadcastAdapter wrapped in obj(),
 * nullable(), list() and nullable(), and toJson uses the same chain, so written output reads back
 * to equal values.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetNowPlayingQuery

/**
 * Holds the data list of the current radio broadcasts; each entry is read by GetNowPlayingRadioBroadcastAdapter.
 */
object GetNowPlayingRadioBroadcastsAdapter : Adapter<GetNowPlayingQuery.RadioBroadcasts> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.RadioBroadcasts {
      var data: List<GetNowPlayingQuery.RadioBroadcast?>? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // A JSON null leaves data null, while [null] gives a one-element list holding null.
            0 -> data = GetNowPlayingRadioBroadcastAdapter.obj().nullable().list().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetNowPlayingQuery.RadioBroadcasts(
         data = data
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNowPlayingQuery.RadioBroadcasts
   ) {
      writer.name("data")
      GetNowPlayingRadioBroadcastAdapter.obj().nullable().list().nullable()
         .toJson(writer, customScalarAdapters, value.data)
   }

   /**
    * Although it is declared after the methods, this list is set when the object initializes,
    * before fromJson can run.
    */
   private val RESPONSE_NAMES = listOf("data")
}
