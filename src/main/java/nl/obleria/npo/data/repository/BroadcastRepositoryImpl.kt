/*
 * Fetches radio broadcast data over GraphQL with Apollo and turns it into domain episodes or a
 * yes/no flag, with one query per method. The channel slug is resolved once at construction and
 * reused by every channel-scoped query; getBroadcastById does not use it. Each method runs its
 * query, treats missing data as an empty list or a zero total, and drops null entries before
 * mapping. On an exception it logs and returns an empty or false result, attaching the exception
 * wherever the return type is a DataContainer.
 */
package nl.obleria.npo.data.repository

import usecase.GetBuildFlavorChannelSlug
import app.graphql.BroadcastsByChannelAndDateQuery
import app.graphql.BroadcastsByChannelProgramQuery
import app.graphql.BroadcastsTotalQuery
import app.graphql.GetBroadcastByIdQuery
import timber.log.Timber
import app.mapper.PositiveIntCheckerAlt
import app.mapper.ProgramEpisodeMapper
import app.mapper.DayBroadcastMapper
import app.mapper.ProgramBroadcastMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Episode
import com.apollographql.apollo3.ApolloClient
import xl.BroadcastRepository

class BroadcastRepositoryImpl(
    private val apolloClient: ApolloClient,
    getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val broadcastMapper: DayBroadcastMapper,
    private val broadcastByIdMapper: ProgramEpisodeMapper,
    private val programBroadcastMapper: ProgramBroadcastMapper,
    private val programBroadcastTotalMapper: PositiveIntCheckerAlt
) : BroadcastRepository {

    /**
     * getBuildFlavorChannelSlug is invoked only here, so the slug stays fixed for the lifetime of
     * this instance.
     */
    private val channelSlug = getBuildFlavorChannelSlug()

    override suspend fun getBroadcastById(id: String): List<Episode> {
        return try {
            val query = GetBroadcastByIdQuery(id = id)
            val response = apolloClient.query(query).execute()
            // A null response data, a missing radioBroadcasts or a null data list all collapse to
            // an empty list, so the mapper never receives null.
            val broadcastData = response.data?.radioBroadcasts?.data ?: emptyList()
            broadcastByIdMapper.mapToEpisodes(broadcastData.filterNotNull())
        } catch (e: Exception) {
            Timber.d(e)
            // Failures here return a bare empty list with no exception, so callers cannot tell an
            // error from an id with no broadcasts.
            emptyList()
        }
    }

    override suspend fun getBroadcasts(
        program: String,
        order: String,
        sort: String,
        offset: Int
    ): DataContainer<List<Episode>> {
        return try {
            val query = BroadcastsByChannelProgramQuery(
                channel = channelSlug, programme = program, orderBy = order, orderDirection = sort, page = offset
            )
            val response = apolloClient.query(query).execute()
            val broadcasts = response.data?.radioBroadcasts?.data ?: emptyList()
            DataContainer(programBroadcastMapper.toProgramEpisodes(broadcasts.filterNotNull()))
        } catch (e: Exception) {
            Timber.d(e)
            DataContainer(emptyList(), e)
        }
    }

    override suspend fun getBroadcastsByDate(date: String): DataContainer<List<Episode>> {
        return try {
            // The limit is fixed, so at most 99 broadcasts are requested for the given date.
            val query = BroadcastsByChannelAndDateQuery(channel = channelSlug, date = date, limit = 99)
            val response = apolloClient.query(query).execute()
            val broadcasts = response.data?.radioBroadcasts?.data ?: emptyList()
            DataContainer(broadcastMapper.map(broadcasts.filterNotNull()))
        } catch (e: Exception) {
            Timber.d(e)
            DataContainer(emptyList(), e)
        }
    }

    override suspend fun hasBroadcasts(program: String): DataContainer<Boolean> {
        return try {
            val query = BroadcastsTotalQuery(channel = channelSlug, programme = program)
            val response = apolloClient.query(query).execute()
            // A missing total becomes 0 before it is checked, e.g. null data gives isPositive(0).
            val total = response.data?.radioBroadcasts?.total ?: 0
            DataContainer(programBroadcastTotalMapper.isPositive(total))
        } catch (e: Exception) {
            Timber.d(e)
            // Returning false with the exception attached lets callers distinguish a failed
            // request from a program with no broadcasts.
            DataContainer(false, e)
        }
    }

}
