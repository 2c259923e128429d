/*
 * Maps a maintenance-notification response to at most one MaintenanceMessage, built from the first
 * notification only.
 */
package app.mapper

import app.graphql.GetMaintenanceMessageQuery
import com.apollographql.apollo3.api.ApolloResponse
import nl.obleria.npo.domain.model.MaintenanceMessage

class MaintenanceMessageMapper {
    fun toMaintenanceMessages(response: ApolloResponse<GetMaintenanceMessageQuery.Data>): List<MaintenanceMessage> {
        val data = response.data?.cmsMaintenanceNotifications?.data?.firstOrNull()

        // listOfNotNull gives an empty list when the response has no data or no notifications, so
        // callers always get a list and never null.
        return listOfNotNull(
            data?.let {
                MaintenanceMessage(
                    it.id,
                    it.title,
                    it.description,
                    it.url,
                    it.isDismissable,
                )
            },
        )
    }
}
