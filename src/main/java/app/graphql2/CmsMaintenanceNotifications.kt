/*
 * Supplies the cms_maintenance_notifications object type as a shared companion value named query.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsMaintenanceNotifications {
    companion object {
        val query = ObjectType.Builder("cms_maintenance_notifications").build()
    }
}
