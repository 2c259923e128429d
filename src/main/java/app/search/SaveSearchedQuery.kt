package app.search

import app.repository.SearchRepository
import nl.obleria.npo.domain.model.SearchedQuery

/**
 * Use case for saving a search query to history.
 */
class SaveSearchedQuery(private val repository: SearchRepository) {
    /**
     * The function does not suspend, so saving runs on the caller's thread.
     */
    operator fun invoke(searchedQuery: SearchedQuery) {
        repository.insertSearchedQuery(searchedQuery)
    }
}
