package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetMaintenanceMessageQuery
import app.apollo.a_2
import app.apollo.b_2

object DataListResultAdapter : a_2<GetMaintenanceMessageQuery.CmsMaintenanceNotifications> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMaintenanceMessageQuery.CmsMaintenanceNotifications {
      var data: List<GetMaintenanceMessageQuery.Datum?>? = null

      while (true) {
         // Index 0 is "data". Any other result ends the loop, so data stays null when missing.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> data = b_2.b(b_2.a(b_2.b(b_2.d(BannerAdapter, false, 1, null))))
               .b(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetMaintenanceMessageQuery.CmsMaintenanceNotifications(
         data = data
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMaintenanceMessageQuery.CmsMaintenanceNotifications
   ) {
      writer.n("data")
      // This chain mirrors the read branch. Keep both identical so the list round-trips.
      b_2.b(b_2.a(b_2.b(b_2.d(BannerAdapter, false, 1, null))))
         .a(writer, customScalarAdapters, value.data)
   }

   private val RESPONSE_NAMES = listOf("data")
}
