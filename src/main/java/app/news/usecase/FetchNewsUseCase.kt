package app.news.usecase

import app.repository.NewsRepository

class FetchNewsUseCase(private val repository: NewsRepository) {
    /**
     * latestOnly may be null and is passed on unchanged.
     */
    suspend operator fun invoke(magazine: String, latestOnly: String?) =
        repository.fetchNews(magazine, latestOnly)
}
