package app.mapper

import download.SearchedQueryEntity
import nl.obleria.npo.domain.model.SearchedQuery

class SearchedQueryMapper {

    /**
     * Yields one SearchedQuery per entity, in the same order, carrying only the query text.
     */
    fun toSearchedQueries(items: List<SearchedQueryEntity>): List<SearchedQuery> {
        return items
            .map {
                SearchedQuery(it.query)
            }
    }
}
