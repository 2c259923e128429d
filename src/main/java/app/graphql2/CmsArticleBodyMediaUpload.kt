/*
 * Holds the Apollo ObjectType for schema type "cms_article_body_media_upload", exposed as
 * cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticleBodyMediaUpload {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("cms_article_body_media_upload").build()
    }
}
