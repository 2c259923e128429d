package app.search

import app.repository.SearchRepository
import nl.obleria.npo.domain.model.SearchedQuery

/**
 * Use case for deleting a search history item.
 */
class DeleteSearchedQuery(private val repository: SearchRepository) {
    /**
     * The function does not suspend, so deletion runs on the caller's thread.
     */
    operator fun invoke(searchedQuery: SearchedQuery) {
        repository.deleteSearchQuery(searchedQuery)
    }
}
