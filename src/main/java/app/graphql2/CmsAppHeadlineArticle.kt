/*
 * Holds the Apollo ObjectType for schema type "cms_app_headline_article", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsAppHeadlineArticle {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("cms_app_headline_article").build()
    }
}
