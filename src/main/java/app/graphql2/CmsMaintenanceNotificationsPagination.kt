package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class CmsMaintenanceNotificationsPagination {
    companion object {
        /**
         * The literal joins "Pagination" without an underscore and must keep that exact spelling.
         */
        val query = m_2.a_2("cms_maintenance_notificationsPagination").a()
    }
}
