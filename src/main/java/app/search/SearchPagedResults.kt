package app.search

import app.repository.SearchRepository

/**
 * Use case for searching paged results.
 */
class SearchPagedResults(private val repository: SearchRepository) {

    /**
     * Search paged results.
     *
     * @param query Optional search query string
     * @param labels Optional list of labels
     * @param page Page number
     * @param pageSize Number of items per page
     */
    suspend operator fun invoke(
        query: String?,
        labels: List<String>?,
        page: Int = 1,
        pageSize: Int = 25
    ) = repository.search(query, labels, page, pageSize)
}
