/*
 * Maps the plays container of the now-playing data, a nullable data array.
 * GetNowPlayingTelroRoPlayAdapter parses and writes each of its nullable entries. Unlike the
 * article lists, elements are wrapped with obj() unbuffered.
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

object GetNowPlayingTelroRoPlaysAdapter : Adapter<GetNowPlayingQuery.TelroRoPlays> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.TelroRoPlays {
      // Null when data is missing or JSON null; an empty array gives an empty list.
      var data: List<GetNowPlayingQuery.TelroRoPlay?>? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // From the outside in, the wrappers are: nullable list, list, nullable element,
            // object.
            0 -> data = GetNowPlayingTelroRoPlayAdapter.obj().nullable().list().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetNowPlayingQuery.TelroRoPlays(
         data = data
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNowPlayingQuery.TelroRoPlays
   ) {
      writer.name("data")
      // Writes JSON null for a null list and null for each null entry.
      GetNowPlayingTelroRoPlayAdapter.obj().nullable().list().nullable()
         .toJson(writer, customScalarAdapters, value.data)
   }

   /**
    * Declared last but still set before fromJson can run, because object properties are
    * initialised when the object is first used.
    */
   private val RESPONSE_NAMES = listOf("data")
}
