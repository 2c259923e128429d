/*
 * Reads and writes the track of a chart position as its __typename plus the fields of the
 * TelroRoFieldsAdapter fragment, all in the same JSON object. fromJson first scans for __typename,
 * then rewinds and lets TelroRoFieldsAdapter read the object again. This needs the buffered reader
 * supplied by obj(true) in GetChartItemsPositionAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.radio.graphql.TelroRoFieldsAdapter
import app.graphql.GetChartItemsQuery

object GetChartItemsTrack2Adapter : Adapter<GetChartItemsQuery.Track2> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery.Track2 {
      var typename: String? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      // The fragment fields are read from the same object
      reader.rewind()
      val telroRoFields = TelroRoFieldsAdapter
         .fromJson(reader, customScalarAdapters)
      // If __typename never appears, typename is still null and the !! below throws.
      return GetChartItemsQuery.Track2(
         typename = typename!!,
         telroRoFields = telroRoFields
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetChartItemsQuery.Track2
   ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment's fields follow __typename in the same object rather than under a nested key.
      TelroRoFieldsAdapter.toJson(writer, customScalarAdapters, value.telroRoFields)
   }

   private val RESPONSE_NAMES = listOf("__typename")
}
