/*
 * Turns searched queries into search-history entities by carrying over only the query text,
 * keeping the input order.
 */
package app.mapper

import download.SearchHistoryEntity
import nl.obleria.npo.domain.model.SearchedQuery

class QueryEntityMapper {

    fun toQueryEntities(items: List<SearchedQuery>): List<SearchHistoryEntity> {
        return items
            .map {
                SearchHistoryEntity(it.query)
            }
    }
}
