/*
 * Asks the podcast repository for the podcasts with the given ids, suspending meanwhile.
 */
package domain.podcast

import app.podcast.data.PodcastRepository

class GetPodcastsByIds(
    private val podcastRepository: PodcastRepository,
) {

    suspend operator fun invoke(podcastIds: List<String>) = podcastRepository.getPodcastsByIds(podcastIds)
}
