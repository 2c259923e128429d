/*
 * Holds the Apollo ObjectType for schema type "cms_articlesPagination", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticlesPagination {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("cms_articlesPagination").build()
    }
}
