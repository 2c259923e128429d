/*
 * Queries now-playing data for a channel and maps it to a pair of a nullable Program and a
 * nullable PlayedTrack. After logging, any failure yields a pair of two nulls.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.ApolloClient
import app.graphql.GetNowPlayingQuery
import timber.log.Timber
import app.mapper.NowPlayingMapper
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.Program
import repository.NowPlayingRepository

class NowPlayingRepositoryImpl(private val apolloClient: ApolloClient,
                               private val nowPlayingMapper: NowPlayingMapper): NowPlayingRepository {

    override suspend fun getNowPlayingData(channel: String, withClassicalData: Boolean?): Pair<Program?, PlayedTrack?> {
        return try {
            val graphQlResponse = apolloClient
                .query(
                    GetNowPlayingQuery(channel, Optional.present(withClassicalData ?: false))
                )
                .execute()
            nowPlayingMapper.toProgramAndPlayedTrack(graphQlResponse)
        } catch (e: Exception) {
            Timber.d(e)
            Pair(null, null)
        }
    }
}
