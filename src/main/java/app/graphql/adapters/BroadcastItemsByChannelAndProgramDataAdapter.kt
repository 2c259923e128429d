package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.BroadcastItemsByChannelAndProgramQuery

/**
 * This is the top level of BroadcastItemsByChannelAndProgramQuery. Its only key is
 * radio_broadcast_items.
 */
object BroadcastItemsByChannelAndProgramDataAdapter : Adapter<BroadcastItemsByChannelAndProgramQuery.Data> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByChannelAndProgramQuery.Data {
      var radioBroadcastItems: BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // Any result other than 0 ends the loop, so a missing key yields a null
            // radioBroadcastItems.
            0 -> radioBroadcastItems = BroadcastItemsByChannelAndProgramRadioBroadcastItemsAdapter.obj().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      return BroadcastItemsByChannelAndProgramQuery.Data(
         radioBroadcastItems = radioBroadcastItems
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BroadcastItemsByChannelAndProgramQuery.Data
   ) {
      writer.name("radio_broadcast_items")
      // The same wrapper as the read branch. Changing one side alone breaks the round trip.
      BroadcastItemsByChannelAndProgramRadioBroadcastItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcastItems)
   }

   private val RESPONSE_NAMES = listOf("radio_broadcast_items")
}
