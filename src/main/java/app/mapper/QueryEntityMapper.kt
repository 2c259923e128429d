package app.mapper

import download.SearchedQueryEntity
import nl.obleria.npo.domain.model.SearchedQuery

class QueryEntityMapper {

    /**
     * Yields one entity per query, in the same order, carrying only the query text.
     */
    fun toQueryEntities(items: List<SearchedQuery>): List<SearchedQueryEntity> {
        return items
            .map {
                SearchedQueryEntity(it.query)
            }
    }
}
