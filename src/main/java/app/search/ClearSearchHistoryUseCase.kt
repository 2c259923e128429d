package app.search

import app.repository.SearchRepository

/**
 * Use case for clearing the search history.
 */
class ClearSearchHistoryUseCase(
    private val repository: SearchRepository
) {
    /**
     * Clear all search history.
     */
    operator fun invoke() {
        // The function does not suspend, so the repository call runs on the caller's thread.
        return repository.deleteAllSearchedQueries()
    }
}
