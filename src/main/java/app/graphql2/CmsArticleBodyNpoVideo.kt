/*
 * Builds the Apollo descriptor for the cms_article_body_npo_video object type, carrying only its
 * name.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsArticleBodyNpoVideo {
    companion object {
        val query = ObjectType.Builder("cms_article_body_npo_video").build()
    }
}
