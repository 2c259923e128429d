/*
 * Declares the Apollo union of object types that a headline's headline field may resolve to,
 * collected from sibling companion objects.
 */
package app.graphql2

import com.apollographql.apollo3.api.UnionType

abstract class CmsAppHeadlineHeadlineUnion {
    companion object {
        /**
         * Every argument after the name must be an ObjectType, and each referenced companion
         * property is initialised when this union is first built.
         */
        val type = UnionType(
            "cms_app_headline_headline_union",
            CmsAppHeadlineChart.cacheKey,
            CmsAppHeadlineCustomUrl.cacheKey,
            CmsAppHeadlineAppDeStudio.cacheKey,
            CmsAppHeadlineProgrammeQuery.query,
            CmsAppHeadlineGuide.query,
            CmsAppHeadlineLandingPage.query,
            CmsAppHeadlinePodcastEpisode.query,
            CmsAppHeadlinePodcastFeed.query,
            CmsAppHeadlinePodcastOverview.query,
            CmsAppHeadlineNewsOverview.query,
            CmsAppHeadlineArticle.cacheKey,
            CmsArticleBodyUnknownItem.type
        )
    }
}
