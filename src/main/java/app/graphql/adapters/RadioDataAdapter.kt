package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.DrasaRiaQuery
import app.apollo.a_2
import app.apollo.b_2

object RadioDataAdapter : a_2<DrasaRiaQuery.RadioProgrammes2> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrasaRiaQuery.RadioProgrammes2 {
      var data: List<DrasaRiaQuery.Datum?>? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // Any result other than 0 ends the loop, so an absent "data" leaves the list null.
            0 -> data = b_2.b(b_2.a(b_2.b(b_2.d(BroadcastSummaryAdapter, false, 1, null))))
               .b(reader, customScalarAdapters)

            else -> break
         }
      }

      return DrasaRiaQuery.RadioProgrammes2(
         data = data
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: DrasaRiaQuery.RadioProgrammes2
   ) {
      writer.n("data")
      // This chain must match the read branch around BroadcastSummaryAdapter.
      b_2.b(b_2.a(b_2.b(b_2.d(BroadcastSummaryAdapter, false, 1, null))))
         .a(writer, customScalarAdapters, value.data)
   }

   private val RESPONSE_NAMES = listOf("data")
}
