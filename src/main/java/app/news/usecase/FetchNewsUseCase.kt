package app.news.usecase

import app.repository.NewsRepository

class FetchNewsUseCase(private val repository: NewsRepository) {
    /**
     * One article of the channel; null when it is not found or the request fails.
     */
    suspend fun fetchNews(channel: String, articleId: String) =
        repository.getNewsArticleById(channel, articleId)
}
