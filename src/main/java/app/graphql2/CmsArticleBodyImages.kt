/*
 * Holds the Apollo ObjectType for schema type "cms_article_body_images", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticleBodyImages {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("cms_article_body_images").build()
    }
}
