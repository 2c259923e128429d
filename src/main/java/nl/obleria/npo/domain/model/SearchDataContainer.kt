/*
 * Mutable holder for search results, result types and total count, starting empty.
 */
package nl.obleria.npo.domain.model

class SearchDataContainer(
    var results: List<SearchResult> = emptyList(),
    var filterTypes: List<SearchResultType> = emptyList(),
    var totalResults: Int = 0
)
