/*
 * Runs paged text searches against a GraphQL API through Apollo and keeps a local history of
 * searched queries through a DAO. search builds the filter list, sends it with the optional
 * channel slug, and maps the response into a DataContainer. History reads are exposed as a Flow of
 * domain objects. Deletes and inserts are launched on the class's own scope, so callers return
 * before the database work finishes.
 */
package nl.obleria.npo.data.repository

import app.data.dao.SearchHistoryDao
import usecase.GetBuildFlavorChannelSlug
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import app.graphql.SearchQuery
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mapper.QueryEntityMapper
import app.mapper.SearchResponseMapper
import app.mapper.SearchedQueryMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.SearchDataContainer
import nl.obleria.npo.domain.model.SearchFilterType
import nl.obleria.npo.domain.model.SearchResultType
import nl.obleria.npo.domain.model.SearchedQuery
import app.repository.SearchRepository

internal class SearchRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val searchHistoryDao: SearchHistoryDao,
    private val dispatcher: CoroutineDispatcher,
) : SearchRepository {
    /**
     * With a SupervisorJob, one failed history write does not cancel the scope, so later launches
     * still run on the injected dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    override suspend fun search(
        query: String,
        types: List<SearchResultType>?,
        pageSize: Int,
        currentPage: Int
    ): DataContainer<SearchDataContainer> {
        // Without requested types all filter types are searched; broadcast items are requested as audio fragments
        val formattedSearchFilter = if (types.isNullOrEmpty()) {
            SearchFilterType.values()
                .map { if (it.value == SearchFilterType.BROADCAST_ITEM.value) "Fragment:audio" else it.value }
                .filter { it != SearchFilterType.UNKNOWN.value }
        } else {
            // Requested result types are reduced to their filter types before the same rewrite, so
            // types mapping to BROADCAST_ITEM and UNKNOWN yield only ["Fragment:audio"].
            types.map {
                it.type
            }.map { if (it.value == SearchFilterType.BROADCAST_ITEM.value) "Fragment:audio" else it.value }
                .filter { it != SearchFilterType.UNKNOWN.value }
        }
        // Any exception here, from the request or the parsing, is turned into an empty
        // SearchDataContainer that carries the error, so callers receive a value instead of a
        // throw.
        return try {
            // presentIfNotNull leaves the channel argument absent when no slug is available,
            // instead of sending null.
            val result = apolloClient.query(
                SearchQuery(
                    query,
                    Optional.presentIfNotNull(getBuildFlavorChannelSlug()),
                    formattedSearchFilter,
                    pageSize,
                    currentPage
                )
            ).execute()

            val responseMapper = SearchResponseMapper

            DataContainer(data = responseMapper.parseSearchResponse(result))
        } catch (ex: Exception) {
            Timber.d(ex)
            DataContainer(
                data = SearchDataContainer(),
                error = ex
            )
        }
    }

    override fun getAllSearchQueries(): Flow<List<SearchedQuery>> {
        // Every new list the DAO emits is mapped again into SearchedQuery objects.
        return searchHistoryDao.observeAll().map {
            SearchedQueryMapper().toSearchedQueries(it)
        }
    }

    override fun deleteAllSearchedQueries() {
        scope.launch {
            searchHistoryDao.deleteAll()
        }
    }

    override fun deleteSearchQuery(searchedQuery: SearchedQuery) {
        scope.launch {
            // The single query is wrapped in a list so the list mapper can be reused, and its only
            // entity is taken back out.
            searchHistoryDao.delete(QueryEntityMapper().toQueryEntities(listOf(searchedQuery)).first())
        }
    }

    override fun insertSearchedQuery(searchedQuery: SearchedQuery) {
        scope.launch {
            searchHistoryDao.insert(QueryEntityMapper().toQueryEntities(listOf(searchedQuery)).first())
        }
    }
}
