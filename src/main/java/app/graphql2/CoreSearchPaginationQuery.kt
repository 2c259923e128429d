/*
 * Builds the "core_searchPagination" GraphQL ObjectType once, shared through the companion's type
 * value.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CoreSearchPaginationQuery {
    public companion object {
        public val type: ObjectType = ObjectType.Builder("core_searchPagination").build()
    }
}
