package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsMaintenanceNotifications {
    companion object {
        /**
         * There is a separate pagination holder; this string carries no suffix.
         */
        val query = m_2.a_2("cms_maintenance_notifications").a()
    }
}
