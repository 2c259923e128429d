/*
 * Fetches broadcast items from a GraphQL service through an Apollo client and turns the response
 * rows into domain models with injected mappers. Each method builds one query, executes it, treats
 * a missing result list as empty, drops null entries and hands the rest to its own mapper. The
 * channel slug is resolved once at construction and shared by the channel-scoped queries. Methods
 * returning DataContainer keep the caught exception next to the fallback value, while the
 * plain-list methods only log it.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.BroadcastItemsByChannelAndProgramQuery
import app.graphql.BroadcastItemsByDateAndProgramQuery
import app.graphql.BroadcastItemsTotalQuery
import app.graphql.GetBroadcastItemsByBroadcastIdQuery
import app.graphql.ProgramBroadcastItemByIdQuery
import app.graphql.DrasaRiaQuery
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import app.mapper.EpisodeFragmentMapper
import app.mapper.FragmentEpisodeMapper
import app.mapper.ProgramBroadcastItemMapper
import app.mapper.FragmentMapper
import app.mapper.PositiveIntChecker
import app.mapper.DrasaRiaMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.BroadcastItemDrasaRia
import repository.BroadcastItemRepository
import usecase.GetBuildFlavorChannelSlug
import com.apollographql.apollo3.api.Optional

/**
 * Each query wraps its call and returns a fallback value instead of throwing; only cancellation
 * is rethrown.
 */
class BroadcastItemRepositoryImpl(
    private val apolloClient: ApolloClient,
    getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val programBroadcastItemMapper: ProgramBroadcastItemMapper,
    private val programBroadcastItemTotalMapper: PositiveIntChecker,
    private val programBroadcastItemByIdMapper: FragmentMapper,
    private val broadcastItemByBroadcastIdMapper: FragmentEpisodeMapper,
    private val broadcastItemByDateAndProgramMapper: EpisodeFragmentMapper,
    private val broadcastItemsDrasaRiaMapper: DrasaRiaMapper
) :BroadcastItemRepository {
    /**
     * Evaluated once when the repository is built, so every channel-scoped query uses this same
     * slug for the object's lifetime.
     */
    private val channelSlug = getBuildFlavorChannelSlug()

    override suspend fun getBroadcastItemsByBroadcastId(broadcastId: String): List<Episode> {
        return try {
            val query = GetBroadcastItemsByBroadcastIdQuery(broadcastId)

            val response = apolloClient.query(query).execute()
            // A null data or radioBroadcasts still reaches the mapper as an empty list rather than
            // taking the catch path; for example [a, null, b] becomes [a, b].
            broadcastItemByBroadcastIdMapper.mapToFragmentEpisodes(
                response.data?.radioBroadcasts?.data.orEmpty().filterNotNull()
            )
        }catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this clause the general
            // catch below would swallow coroutine cancellation and return an empty list instead.
            throw e
        }catch (e: Exception) {
            Timber.d(e)
            emptyList()
        }
    }

    override suspend fun getBroadcastItemById(id: String): List<Episode> {
        return try {
            val query = ProgramBroadcastItemByIdQuery(id)
            val response = apolloClient.query(query).execute()
            // Although it looks up a single id, the result is whatever list the mapper builds from
            // the non-null rows.
            programBroadcastItemByIdMapper.map(response.data?.radioBroadcastItems?.data.orEmpty().filterNotNull())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.d(e)
            emptyList()
        }
    }


    override suspend fun hasBroadcastItems(programme: String): DataContainer<Boolean> {
        return try {
            val query = BroadcastItemsTotalQuery(channelSlug, programme)
            val response = apolloClient.query(query).execute()
            // An absent data, broadcastItems or total is read as 0, so an empty response gets the
            // checker's answer for 0 and carries no exception.
            val result = response.data?.broadcastItems?.total ?: 0
            DataContainer(programBroadcastItemTotalMapper.isPositive(result))
        }catch (e: CancellationException) {
            throw e
        }catch (e: Exception) {
            Timber.d(e)
            // Pairing false with the exception lets callers tell a failed request apart from a
            // programme that simply has no items.
            DataContainer(false,e)
        }
    }

    override suspend fun getDrasaRiaForBroadcastItems(date: String?): List<BroadcastItemDrasaRia> {
        return try {
            // A null date becomes an absent Optional, so the variable is left out of the request
            // rather than sent as an explicit null.
            val query = DrasaRiaQuery(channelSlug, Optional.presentIfNotNull(date))
            val response = apolloClient.query(query).execute()
            broadcastItemsDrasaRiaMapper.map(response.data?.radioProgrammes?.data.orEmpty().filterNotNull())
        }catch (e: CancellationException) {
            throw e
        }catch (e: Exception) {
            Timber.d(e)
            emptyList()
        }
    }

    override suspend fun getBroadcastItems(
        programme: String,
        orderBy: String,
        orderDirection: String,
        page: Int
    ): DataContainer<List<Episode>> {
        return try {
            val query =
                BroadcastItemsByChannelAndProgramQuery(channelSlug, programme, orderBy, orderDirection, page)
            val response = apolloClient.query(query).execute()
            // A successful call yields a container without an exception, even when the mapped list
            // is empty.
            DataContainer(programBroadcastItemMapper.toEpisodes(response.data?.radioBroadcastItems?.data.orEmpty().filterNotNull()))
        }catch (e: CancellationException) {
            throw e
        }catch (e: Exception) {
            Timber.d(e)
            DataContainer(emptyList(),e)
        }
    }

    override suspend fun getBroadcastItemsByDateAndProgram(
        date: String?,
        program: String?,
        page: Int
    ): DataContainer<List<Episode>> {
        return try {
            // Date and program are optional independently; either one, or both, may be omitted
            // from the request in the same way as in the query above.
            val query = BroadcastItemsByDateAndProgramQuery(channelSlug, Optional.presentIfNotNull(date), Optional.presentIfNotNull(program), page)
            val response = apolloClient.query(query).execute()
            DataContainer(broadcastItemByDateAndProgramMapper.map(response.data?.radioBroadcastItems?.data.orEmpty().filterNotNull()))

        }catch (e: CancellationException) {
            throw e
        }catch (e: Exception) {
            Timber.d(e)
            // The empty list plus the exception mirrors getBroadcastItems, so callers handle both
            // paged queries alike.
            DataContainer(emptyList(),e)
        }
    }

}
