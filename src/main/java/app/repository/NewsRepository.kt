/*
 * Declares per-channel news calls: one article by id, which may be null, or one page of articles.
 */
package app.repository

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.NewsArticle

interface NewsRepository {
    suspend fun getNewsArticleById(channel: String, articleId: String): NewsArticle?

    suspend fun getNewsArticles(channel: String, page: Int): DataContainer<List<NewsArticle>>
}
