/*
 * Fetches one podcast episode by passing the id straight to PodcastRepository.getEpisodeById.
 */
package app.podcast.domain

import app.podcast.data.PodcastRepository

/**
 * Loads a podcast through [PodcastRepository].
 */
class PodcastFetcher(private val podcastRepository: PodcastRepository) {
    suspend fun fetchPodcast(id: String) = podcastRepository.getEpisodeById(id)
}
