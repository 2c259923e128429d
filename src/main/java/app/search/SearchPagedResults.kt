package app.search

import app.repository.SearchRepository
import nl.obleria.npo.domain.model.SearchResultType

/**
 * Use case for searching paged results.
 */
class SearchPagedResults(private val repository: SearchRepository) {

    /**
     * Search paged results.
     *
     * @param query Search query string
     * @param types Optional list of result types; none searches all types
     * @param page Page number
     * @param pageSize Number of items per page
     */
    suspend operator fun invoke(
        query: String,
        types: List<SearchResultType>?,
        page: Int = 1,
        pageSize: Int = 25
    ) = repository.search(query, types, pageSize, page)
}
