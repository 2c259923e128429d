/*
 * Converts the response data of GetMaintenanceMessageQuery between JSON and Data. Its one field,
 * cms_maintenance_notifications, is a nullable nested object handed to
 * GetMaintenanceMessageCmsMaintenanceNotificationsAdapter. fromJson and toJson use the same
 * obj().nullable() chain, so the JSON written here reads back to the same shape.
 */
package app.graphql.adapters

import app.graphql.GetMaintenanceMessageQuery.CmsMaintenanceNotifications
import app.graphql.GetMaintenanceMessageQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetMaintenanceMessageDataAdapter : Adapter<Data> {

    /**
     * The index of each name here is the branch number selectName returns in fromJson, so adding a
     * name needs a matching branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "cms_maintenance_notifications"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // Stays null when the key is missing, not only when the value is JSON null.
        var cmsMaintenanceNotifications: CmsMaintenanceNotifications? = null

        // Loops until selectName returns anything but 0, which ends reading of this object's
        // fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is unbuffered, so GetMaintenanceMessageCmsMaintenanceNotificationsAdapter reads the nested object as it
                // streams. A JSON null gives a null property.
                0 -> cmsMaintenanceNotifications = GetMaintenanceMessageCmsMaintenanceNotificationsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(cmsMaintenanceNotifications)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // No beginObject here: the caller opens and closes the surrounding object.
        writer.name("cms_maintenance_notifications")
        GetMaintenanceMessageCmsMaintenanceNotificationsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsMaintenanceNotifications)
    }

}
