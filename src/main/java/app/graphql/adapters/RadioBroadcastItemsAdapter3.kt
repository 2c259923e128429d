package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.BroadcastItemsByChannelAndProgramQuery
import app.apollo.a_2
import app.apollo.b_2

/**
 * This is the top level of BroadcastItemsByChannelAndProgramQuery. Its only key is
 * radio_broadcast_items.
 */
object RadioBroadcastItemsAdapter3 : a_2<BroadcastItemsByChannelAndProgramQuery.Data> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByChannelAndProgramQuery.Data {
      var radioBroadcastItems: BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // Any result other than 0 ends the loop, so a missing key yields a null
            // radioBroadcastItems.
            0 -> radioBroadcastItems = b_2.b(b_2.d(DataResponseAdapter, false, 1, null))
               .b(reader, customScalarAdapters)

            else -> break
         }
      }

      return BroadcastItemsByChannelAndProgramQuery.Data(
         radioBroadcastItems = radioBroadcastItems
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: BroadcastItemsByChannelAndProgramQuery.Data
   ) {
      writer.n("radio_broadcast_items")
      // The same wrapper as the read branch. Changing one side alone breaks the round trip.
      b_2.b(b_2.d(DataResponseAdapter, false, 1, null)).a(writer, customScalarAdapters, value.radioBroadcastItems)
   }

   private val RESPONSE_NAMES = listOf("radio_broadcast_items")
}
