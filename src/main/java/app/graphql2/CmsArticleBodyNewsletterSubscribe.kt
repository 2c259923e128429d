/*
 * Builds the Apollo descriptor for the cms_article_body_newsletter_subscribe object type, carrying
 * only its name.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsArticleBodyNewsletterSubscribe {
    companion object {
        val query = ObjectType.Builder("cms_article_body_newsletter_subscribe").build()
    }
}
