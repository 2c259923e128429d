/*
 * Exposes the cms_app_headline_news_overview object type, which the headline union references as a
 * member.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsAppHeadlineNewsOverview {
    companion object {
        val query = ObjectType.Builder("cms_app_headline_news_overview").build()
    }
}
