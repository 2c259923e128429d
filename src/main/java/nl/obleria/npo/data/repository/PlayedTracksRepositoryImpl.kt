/*
 * Fetches one page of played tracks through an Apollo GraphQL query and maps them to domain
 * models. The result comes back in a DataContainer that holds either the mapped list or an empty
 * list together with the caught exception.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import graphql.PlayedTracksQuery
import timber.log.Timber
import app.mapper.PlayedTrackMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.PlayedTrack
import repository.PlayedTracksRepository

class PlayedTracksRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val playedTracksMapper: PlayedTrackMapper,
) : PlayedTracksRepository {

    override suspend fun getPlayedTracks(
        profileId: String,
        excludeSensitive: Boolean?,
        sourceId: String,
        limit: Int,
        offset: Int,
    ): DataContainer<List<PlayedTrack>?> {
        return try {
            // Arguments go in under the query's own names: profileId as channel, sourceId as
            // dateRange and offset as page. A null excludeSensitive is sent as a present false,
            // not left out.
            val query = PlayedTracksQuery(
                channel = profileId,
                dateRange = sourceId,
                page = offset,
                limit = limit,
                withClassicalData = Optional.present(excludeSensitive ?: false)
            )
            
            val response = apolloClient.query(query).execute()
            val playedTracks = response.data?.playedTracks?.items
                
            // A missing data block, a missing item list or null entries all become an empty or
            // shorter list, so the mapper only receives non-null items.
            val domainModels = playedTracksMapper.mapToPlayedTracks(playedTracks.orEmpty().filterNotNull())
            DataContainer(domainModels)
        } catch (e: Exception) {
            Timber.e(e)
            // Any exception from building, executing or mapping is logged and returned with an
            // empty list instead of being thrown to the caller.
            DataContainer(emptyList(), e)
        }
    }
}
