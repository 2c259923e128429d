/*
 * Invokable use case that returns one page of a channel's news articles straight from the
 * repository.
 */
package app.news.usecase

import app.repository.NewsRepository

class FetchNewsPageUseCase(private val repository: NewsRepository) {
    suspend operator fun invoke(channelSlug: String, pageNum: Int) =
        repository.getNewsArticles(channelSlug, pageNum)
}
