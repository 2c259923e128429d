/*
 * Builds one NewsArticle from the first node of an article-by-id query. Category and programme
 * values are nested into their own domain objects.
 */
package app.mapper

import app.graphql.GetNewsArticleByIdQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.CMSCategories
import nl.obleria.npo.domain.model.NewsArticle
import nl.obleria.npo.domain.model.RadioProgrammes

class NewsArticleMapper {
    fun toNewsArticle(content: List<GetNewsArticleByIdQuery.Node>): NewsArticle? {
        // Only the first node is read. An empty list, or a node without fields, means no article.
        val articlesFields = content.firstOrNull()?.articleFields ?: return null

        val categories = CMSCategories(
            name = articlesFields?.cmsCategories?.name,
            slug = articlesFields?.cmsCategories?.slug,
        )
        // Programme id and photo assets are not read from this query and stay null.
        val radioProgrammes = RadioProgrammes(
            name = articlesFields?.radioProgrammes?.name,
            id = null,
            slug = articlesFields?.radioProgrammes?.slug,
            coreBroadcasters = articlesFields?.radioProgrammes?.coreBroadcasters?.map {
                // Each entry gives one Broadcaster, so a null entry still yields a Broadcaster
                // with a null name. A null list leaves coreBroadcasters null.
                Broadcaster(it?.name)
            },
            radioPhotoAssets = null,
        )

        return NewsArticle(
            id = articlesFields?.id,
            title = articlesFields?.title,
            slug = articlesFields?.slug,
            type = articlesFields?.type,
            url = articlesFields?.url,
            appUrl = articlesFields?.appUrl,
            categories = categories,
            imageUrl = articlesFields?.cmsImageLandscape?.url,
            radioProgrammes = radioProgrammes,
        )
    }
}
