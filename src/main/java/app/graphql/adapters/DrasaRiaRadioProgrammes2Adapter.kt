/*
 * Wraps the list of programme summaries held under radio_programmes. fromJson reads only the data
 * key and parses each element with DrasaRiaProgramSummaryAdapter. toJson writes the list back
 * through the same obj().nullable().list().nullable() chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.DrasaRiaQuery

object DrasaRiaRadioProgrammes2Adapter : Adapter<DrasaRiaQuery.RadioProgrammes2> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrasaRiaQuery.RadioProgrammes2 {
      var data: List<DrasaRiaQuery.ProgramSummary?>? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // Any result other than 0 ends the loop, so an absent "data" leaves the list null.
            0 -> data = DrasaRiaProgramSummaryAdapter.obj().nullable().list().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      // "data": [] gives an empty list, not null, and "data": [null] gives a list holding one null
      // entry.
      return DrasaRiaQuery.RadioProgrammes2(
         data = data
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DrasaRiaQuery.RadioProgrammes2
   ) {
      writer.name("data")
      // This chain must match the read branch around DrasaRiaProgramSummaryAdapter.
      DrasaRiaProgramSummaryAdapter.obj().nullable().list().nullable()
         .toJson(writer, customScalarAdapters, value.data)
   }

   /**
    * Although declared after the functions, this initializer runs when the object is initialized,
    * before fromJson can use it.
    */
   private val RESPONSE_NAMES = listOf("data")
}
