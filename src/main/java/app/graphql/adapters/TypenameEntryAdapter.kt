package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.radio.graphql.EpisodeAdapter2
import app.graphql.GetClassicalConcertsQuery
import app.apollo.a_2
import app.apollo.b_2

object TypenameEntryAdapter : a_2<GetClassicalConcertsQuery.Concert> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.Concert {
      var typename: String? = null

      while (true) {
         // Only __typename is selected here. The remaining keys belong to the fragment and are
         // left for EpisodeAdapter2.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = b_2.a.b(reader, customScalarAdapters)

            else -> break
         }
      }

      // The fragment fields are read from the same object
      reader.q()
      val classicalConcertsOverviewFields = EpisodeAdapter2
         .b(reader, customScalarAdapters)
      // The !! throws NullPointerException if __typename was never seen. The field is required
      // even though it is read as nullable.
      return GetClassicalConcertsQuery.Concert(
         typename = typename!!,
         classicalConcertsOverviewFields = classicalConcertsOverviewFields
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetClassicalConcertsQuery.Concert
   ) {
      writer.n("__typename")
      b_2.a.a(writer, customScalarAdapters, value.typename)
      // The fragment fields go into the same object after __typename, as on the read side.
      EpisodeAdapter2.a(writer, customScalarAdapters, value.classicalConcertsOverviewFields)
   }

   private val RESPONSE_NAMES = listOf("__typename")
}
