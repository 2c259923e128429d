/*
 * Supplies the Apollo object type cms_concertsPagination, with mixed-case naming kept exactly as
 * given.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsConcertsPagination {
    companion object {
        val type = ObjectType.Builder("cms_concertsPagination").build()
    }
}
