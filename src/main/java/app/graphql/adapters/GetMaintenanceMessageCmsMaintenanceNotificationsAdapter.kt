/*
 * Converts a CmsMaintenanceNotifications object to and from JSON through its single "data" key,
 * which holds a nullable list of nullable entries, each read or written by
 * GetMaintenanceMessageNotification2Adapter. fromJson picks keys by their position in
 * RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetMaintenanceMessageQuery

object GetMaintenanceMessageCmsMaintenanceNotificationsAdapter : Adapter<GetMaintenanceMessageQuery.CmsMaintenanceNotifications> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMaintenanceMessageQuery.CmsMaintenanceNotifications {
      var data: List<GetMaintenanceMessageQuery.Notification2?>? = null

      while (true) {
         // Index 0 is "data". Any other result ends the loop, so data stays null when missing.
         when (reader.selectName(RESPONSE_NAMES)) {
            // A JSON null gives null, and an empty array gives an empty list. For example, [null,
            // {...}] gives a two-element list whose first entry is null.
            0 -> data = GetMaintenanceMessageNotification2Adapter.obj().nullable().list().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetMaintenanceMessageQuery.CmsMaintenanceNotifications(
         data = data
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMaintenanceMessageQuery.CmsMaintenanceNotifications
   ) {
      // The key is written even when value.data is null, as an explicit JSON null.
      writer.name("data")
      // This chain mirrors the read branch. Keep both identical so the list round-trips.
      GetMaintenanceMessageNotification2Adapter.obj().nullable().list().nullable()
         .toJson(writer, customScalarAdapters, value.data)
   }

   /**
    * selectName returns a name's position in this list, so "data" must stay at index 0 to match
    * the fromJson branch.
    */
   private val RESPONSE_NAMES = listOf("data")
}
