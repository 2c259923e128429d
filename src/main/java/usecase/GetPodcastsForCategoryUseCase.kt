package usecase

import app.podcast.data.PodcastRepository

class GetPodcastsForCategoryUseCase(
    private val podcastRepository: PodcastRepository,
) {

    /** A null category asks for the podcasts of every category. */
    suspend operator fun invoke(
        category: String?,
        orderBy: String,
        orderDirection: String,
        limit: Int = 20,
        page: Int = 1,
    ) = podcastRepository.getPodcastsForCategory(category, orderBy, orderDirection, limit, page)
}
