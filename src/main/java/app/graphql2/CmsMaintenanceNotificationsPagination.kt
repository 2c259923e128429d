/*
 * Supplies the cms_maintenance_notificationsPagination object type, keeping the exact mixed-case
 * name the schema uses.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsMaintenanceNotificationsPagination {
    companion object {
        val query = ObjectType.Builder("cms_maintenance_notificationsPagination").build()
    }
}
