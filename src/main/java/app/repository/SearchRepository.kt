/*
 * Declares a paged search over the given result types, plus a store of past queries.
 * getAllSearchQueries returns a Flow to be collected rather than a one-off list.
 */
package app.repository

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.SearchDataContainer
import nl.obleria.npo.domain.model.SearchResultType
import nl.obleria.npo.domain.model.SearchedQuery
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    suspend fun search(
        query: String,
        types: List<SearchResultType>?,
        pageSize: Int,
        currentPage: Int
    ): DataContainer<SearchDataContainer>

    fun getAllSearchQueries(): Flow<List<SearchedQuery>>

    fun deleteAllSearchedQueries()

    fun deleteSearchQuery(searchedQuery: SearchedQuery)

    fun insertSearchedQuery(searchedQuery: SearchedQuery)
}
