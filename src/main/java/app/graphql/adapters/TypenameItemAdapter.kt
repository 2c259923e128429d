package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.radio.graphql.ClassicalAlbumAdapter
import app.graphql.GetChartItemsQuery
import app.apollo.a_2
import app.apollo.b_2

object TypenameItemAdapter : a_2<GetChartItemsQuery.Track2> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery.Track2 {
      var typename: String? = null

      while (true) {
         // Only __typename is matched. The loop stops at the first other key or at the end of the
         // object.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = b_2.a.b(reader, customScalarAdapters)

            else -> break
         }
      }

      // The fragment fields are read from the same object
      reader.q()
      val telroRoFields = ClassicalAlbumAdapter
         .b(reader, customScalarAdapters)
      // typename!! throws NullPointerException when the object had no __typename.
      return GetChartItemsQuery.Track2(
         typename = typename!!,
         telroRoFields = telroRoFields
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetChartItemsQuery.Track2
   ) {
      writer.n("__typename")
      b_2.a.a(writer, customScalarAdapters, value.typename)
      // The fragment fields follow __typename in the same object, mirroring the read side.
      ClassicalAlbumAdapter.a(writer, customScalarAdapters, value.telroRoFields)
   }

   private val RESPONSE_NAMES = listOf("__typename")
}
