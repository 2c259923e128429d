/*
 * Suspends on PodcastRepository.getPodcastCategories and returns whatever that call returns.
 */
package usecase

import app.podcast.data.PodcastRepository

class GetPodcastCategoriesUseCase(
    private val podcastRepository: PodcastRepository,
) {

    suspend fun execute() = podcastRepository.getPodcastCategories()
}
