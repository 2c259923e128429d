/*
 * Holds the Apollo ObjectType for schema type "cms_article_body_giphy", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticleBodyGiphy {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("cms_article_body_giphy").build()
    }
}
