/*
 * Fetches the maintenance messages for the build flavor's channel and maps them to a list of
 * MaintenanceMessage. The raw GraphQL response goes to the mapper whole, and no null filtering
 * happens here first.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.GetMaintenanceMessageQuery
import timber.log.Timber
import app.mapper.MaintenanceMessageMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.MaintenanceMessage
import repository.MaintenanceMessageRepository
import usecase.GetBuildFlavorChannelSlug

class MaintenanceMessageRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val maintenanceMessageMapper: MaintenanceMessageMapper
) : MaintenanceMessageRepository {

    override suspend fun getMaintenanceMessage(): DataContainer<List<MaintenanceMessage>> {
        return try {
            val maintenanceMessageResponse = apolloClient
                .query(
                    GetMaintenanceMessageQuery(getBuildFlavorChannelSlug())
                )
                .execute()
            DataContainer(maintenanceMessageMapper.toMaintenanceMessages(maintenanceMessageResponse))
        } catch (error: Exception) {
            Timber.d(error)
            // A failure yields an empty list with the exception attached. Callers can tell a
            // failed request from one with no messages by that exception.
            DataContainer(emptyList(), error)
        }
    }
}
