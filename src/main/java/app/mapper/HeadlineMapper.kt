/*
 * Turns one GraphQL headline into a domain HeadlineContent by branching on its typename string.
 * Each branch reads the inline fragment for that kind of headline and fills only the fields it
 * carries. The content is created with just the typename and then changed inside also, so any
 * field a branch leaves alone keeps the default HeadlineContent gives it. An unknown typename
 * matches no branch and returns content holding only the typename.
 */
package app.mapper

import app.radio.graphql.HeadlineFields
import nl.obleria.npo.domain.model.HeadlineContent

object HeadlineMapper {
    fun toHeadlineContent(headline: HeadlineFields.Headline2): HeadlineContent {
        return HeadlineContent(typename = headline.typename).also { content ->
            when (headline.typename) {
                "cms_app_headline_article" -> {
                    val article = headline.onCmsAppHeadlineArticle?.cmsArticle
                    content.id = article?.id
                    content.image = article?.cmsImageLandscape?.url
                    // Only the first core broadcaster is kept; an empty or null list gives a null
                    // broadcaster.
                    content.broadcaster = article?.radioProgrammes?.coreBroadcasters?.firstOrNull()?.name
                    content.category = article?.cmsCategories?.name
                    content.program = article?.radioProgrammes?.name

                    // The url is set only for redirect articles; every other article type leaves
                    // it unset. A true comparison also proves article is non-null, so the next
                    // line needs no safe call.
                    if (article?.type == "redirectArticle") {
                        content.url = article.url
                    }
                }
                "cms_app_headline_custom_url" -> {
                    // If the custom-url fragment is absent, nothing is set, not even the null
                    // image.
                    headline.onCmsAppHeadlineCustomUrl?.let {
                        content.image = null
                        content.url = it.externalUrl
                    }
                }
                "cms_app_headline_guide" -> {
                    // Guide headlines read the article fragment and take only its id.
                    val article = headline.onCmsAppHeadlineArticle?.cmsArticle
                    content.id = article?.id
                    content.image = null
                }
                "cms_app_headline_news_overview" -> {
                    val article = headline.onCmsAppHeadlineArticle?.cmsArticle
                    content.image = null
                }
                "cms_app_headline_podcast_overview" -> {
                    val article = headline.onCmsAppHeadlineArticle?.cmsArticle
                    content.image = null
                }
                "cms_app_headline_podcast_feed" -> {
                    val podcastFeed = headline.onCmsAppHeadlinePodcastFeed?.podcastFeed
                    content.id = podcastFeed?.id
                    content.image = podcastFeed?.imageUrl
                    content.broadcaster = podcastFeed?.coreBroadcasters?.firstOrNull()?.name
                    // The category is the first entry of the feed's category list, or null when
                    // the list is empty.
                    content.category = podcastFeed?.category?.firstOrNull()
                }
                "cms_app_headline_programme" -> {
                    val programme = headline.onCmsAppHeadlineProgramme?.radioProgramme
                    content.id = programme?.id
                    content.image = programme?.radioPhotoAssets?.url
                    content.broadcaster = programme?.coreBroadcasters?.firstOrNull()?.name
                    // The category comes from the first linked article's categories rather than
                    // from the programme itself.
                    content.category = programme?.cmsArticles?.firstOrNull()?.cmsCategories?.name
                }
                "cms_app_headline_app_de_studio" -> {
                    content.image = null
                }
            }
        }
    }
}
