/*
 * Converts every node of a news-articles query into a NewsArticle, producing one output per input
 * node in input order. Besides category and programme, it wraps the podcast feed's id and
 * broadcasters in a Podcast and also carries the header landscape image. An empty input list
 * returns an empty list.
 */
package app.mapper

import app.graphql.GetNewsArticlesQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.CMSCategories
import nl.obleria.npo.domain.model.NewsArticle
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.RadioProgrammes

class NewsArticlesPodcastMapper {
    fun toNewsArticlesWithPodcast(content: List<GetNewsArticlesQuery.Node>): List<NewsArticle> {
        val items = mutableListOf<NewsArticle>()

        content.forEach { node ->
            node.let {
                // articleFields is used without a null check on each node, while its nested
                // objects are optional and read with safe calls.
                val articlesFields = node.articleFields
                val categories = CMSCategories(
                    name = articlesFields.cmsCategories?.name,
                    slug = articlesFields.cmsCategories?.slug,
                )
                // Slug and photo assets are not passed here, so the RadioProgrammes defaults apply
                // to them.
                val radioProgrammes = RadioProgrammes(
                    name = articlesFields.radioProgrammes?.name,
                    id = articlesFields.radioProgrammes?.id,
                    coreBroadcasters = articlesFields.radioProgrammes?.coreBroadcasters?.map {
                        Broadcaster(it?.name)
                    },
                )
                // A Podcast is built even when podcastFeeds is null, with a null id and null
                // broadcasters in that case, so every article carries a Podcast object.
                val podcastFeeds = Podcast(
                    id = articlesFields.podcastFeeds?.id,
                    coreBroadcasters = articlesFields.podcastFeeds?.coreBroadcasters?.map {
                        Broadcaster(it?.name)
                    },
                )

                items.add(
                    NewsArticle(
                        id = articlesFields.id,
                        title = articlesFields.title,
                        slug = articlesFields.slug,
                        type = articlesFields.type,
                        url = articlesFields.url,
                        appUrl = articlesFields.appUrl,
                        categories = categories,
                        imageUrl = articlesFields.cmsImageLandscape?.url,
                        imageUrlHeader = articlesFields.cmsImageLandscapeHeader?.url,
                        radioProgrammes = radioProgrammes,
                        podcastFeeds = podcastFeeds),
                )
            }
        }
        return items
    }
}
