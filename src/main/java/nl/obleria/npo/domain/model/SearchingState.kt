/*
 * Snapshot of search text, bar focus, searching flag, nullable recent queries, and totals.
 */
package nl.obleria.npo.domain.model

data class SearchingState(
    val searchQuery: String,
    val searchBarHasFocus: Boolean,
    val isSearching: Boolean,
    val recentSearchQueries: List<String>?,
    val totals: Int = 0,
)
