package app.news.usecase

import app.repository.NewsRepository

class FetchNewsPageUseCase(private val repository: NewsRepository) {
    /**
     * page is passed to the repository without any range check.
     */
    suspend operator fun invoke(endpoint: String, page: Int) =
        repository.fetchNewsPage(endpoint, page)
}
