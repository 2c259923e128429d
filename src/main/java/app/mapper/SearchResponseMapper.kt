/*
 * Turns an Apollo search response into a SearchDataContainer. Each hit becomes a SearchResult, the
 * type names in the totals become the available filter types, and the overall hit count is copied
 * over. A response without data yields empty lists and a total of 0.
 */
package app.mapper

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.SearchQuery
import nl.obleria.npo.domain.model.SearchDataContainer
import nl.obleria.npo.domain.model.SearchFilterType
import nl.obleria.npo.domain.model.SearchResult
import nl.obleria.npo.domain.model.SearchResultType

object SearchResponseMapper {

    fun parseSearchResponse(response: ApolloResponse<SearchQuery.Data>): SearchDataContainer {
        val dataContainer = SearchDataContainer()

        val searchResults = mutableListOf<SearchResult>()
        // Null hits are removed, and a missing data, search or hit list all give an empty list.
        val searchData = response.data?.coreSearch?.data?.mapNotNull { it }.orEmpty()
        searchData.forEach {
            // Hits whose type is not recognised are kept here with an UNKNOWN type. Only the
            // filter types below drop them.
            searchResults.add(
                SearchResult(
                    it.id,
                    toResultType(it.type),
                    it.category,
                    it.categoryId,
                    it.categorySlug,
                    it.slug,
                    it.title,
                    it.url,
                    it.imageUrl
                )
            )
        }
        dataContainer.results = searchResults

        // Totals named, for example, "Podcast" and "Other" give just one filter, PODCAST, because
        // unrecognised names map to UNKNOWN and are filtered out.
        val filterTypesFromTotals = response.data?.coreSearch?.totals?.filterNotNull().orEmpty().map {
            toResultType(it.name)
        }.filter {
            it.type != SearchFilterType.UNKNOWN
        }
        dataContainer.filterTypes = filterTypesFromTotals
        // The search's total number of hits; 0 when the response carries no search.
        dataContainer.totalResults = response.data?.coreSearch?.total ?: 0

        return dataContainer
    }

    /**
     * Matching is exact and case-sensitive, so null or any other spelling falls through to
     * UNKNOWN.
     */
    private fun toResultType(type: String?): SearchResultType = when (type) {
        "Concert" -> SearchResultType(SearchFilterType.CONCERT)
        "Fragment" -> SearchResultType(SearchFilterType.BROADCAST_ITEM)
        "Speellijst" -> SearchResultType(SearchFilterType.PLAYLIST)
        "Podcast" -> SearchResultType(SearchFilterType.PODCAST)
        "Programma" -> SearchResultType(SearchFilterType.PROGRAM)
        "Podcastaflevering" -> SearchResultType(SearchFilterType.PODCAST_EPISODE)
        else -> SearchResultType(SearchFilterType.UNKNOWN)
    }
}
