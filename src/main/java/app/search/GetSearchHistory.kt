package app.search

import app.repository.SearchRepository

/**
 * Use case for getting the search history.
 */
class GetSearchHistory(private val repository: SearchRepository) {
    /**
     * Returns exactly what the repository returns, with no transformation.
     */
    operator fun invoke() = repository.getAllSearchQueries()
}
