package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetNowPlayingQuery
import app.apollo.a_2
import app.apollo.b_2

object ResultDataAdapter2 : a_2<GetNowPlayingQuery.TelroRoPlays> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.TelroRoPlays {
      var data: List<GetNowPlayingQuery.Datum?>? = null

      while (true) {
         // Index 0 is "data". Any other result stops the loop, so data stays null when the key is
         // missing.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> data = b_2.b(b_2.a(b_2.b(b_2.d(TrackAdapter, false, 1, null))))
               .b(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetNowPlayingQuery.TelroRoPlays(
         data = data
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNowPlayingQuery.TelroRoPlays
   ) {
      writer.n("data")
      // This chain mirrors the read branch. Keep the two in step.
      b_2.b(b_2.a(b_2.b(b_2.d(TrackAdapter, false, 1, null))))
         .a(writer, customScalarAdapters, value.data)
   }

   private val RESPONSE_NAMES = listOf("data")
}
