/*
 * Defines, in a companion property, the schema descriptor for the GraphQL union
 * "cms_article_body_union" by passing the union name and then every listed member to UnionType.
 * Object-type descriptors from the other article-body files, such as CmsArticleBodyText.type,
 * CmsArticleBodyForm.type and CmsArticleBodyUnknownItem.type, feed directly into this list.
 */
package app.graphql2

import com.apollographql.apollo3.api.UnionType

public abstract class CmsArticleBodyUnion {

    public companion object {
        /**
         * Each member is read when this companion initialises, which in turn initialises every
         * referenced companion. The list mixes properties named type, query and cacheKey, and each
         * one is handed to UnionType as a possible type of the union.
         */
        public val type: UnionType = UnionType(
                "cms_article_body_union",
                CmsArticleBodySocial.type, CmsArticleBodyText.type, CmsArticleBodyQuoteQuery.query,
                CmsArticleBodyRelatedItems.type, CmsArticleBodyGiphy.cacheKey,
                CmsArticleBodyReusableTextBlock.type, CmsArticleBodyImage.cacheKey,
                CmsArticleBodyImages.cacheKey, CmsArticleBodyPdfDownload.query,
                CmsArticleBodyRadioBroadcastQuery.query,
                CmsArticleBodyRadioBroadcastItemQuery.query,
                CmsArticleBodyRadioBroadcastFragmentQuery.query, CmsArticleBodyAccordionQuery.query,
                CmsArticleBodyPodcastFeed.query, CmsArticleBodyPodcastEpisode.query,
                CmsArticleBodyQualifio.query, CmsArticleBodyGpsTracker.cacheKey,
                CmsArticleBodyClassicalPlaylist.type, CmsArticleBodyClassicalPerformance.type,
                CmsArticleBodyClassicalConcert.type, CmsArticleBodyNpoVideo.query,
                CmsArticleBodyLineUp.cacheKey, CmsArticleBodyFrequencies.cacheKey,
                CmsArticleBodyMediaUpload.cacheKey, CmsArticleBodyBingoRoundQuery.query,
                CmsArticleBodyLiveblog.cacheKey, CmsArticleBodyForm.type,
                CmsArticleBodyCrosswordPuzzle.type, CmsArticleBodyCalendar.type,
                CmsArticleBodyCalendarEvent.type, CmsArticleBodyRadioVideologPeriodQuery.query,
                CmsArticleBodyNewsletterSubscribe.query, CmsArticleBodyUnknownItem.type
        )
    }
}
