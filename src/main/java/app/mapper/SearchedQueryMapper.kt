/*
 * Turns stored search-history entities back into searched queries, carrying over only the query
 * text.
 */
package app.mapper

import download.SearchHistoryEntity
import nl.obleria.npo.domain.model.SearchedQuery

class SearchedQueryMapper {

    fun toSearchedQueries(items: List<SearchHistoryEntity>): List<SearchedQuery> {
        return items
            .map {
                SearchedQuery(it.query)
            }
    }
}
