package app.podcast.domain

import app.podcast.data.PodcastRepository

/**
 * Loads one page of a podcast through [PodcastRepository].
 */
class PodcastPageFetcher(private val podcastRepository: PodcastRepository) {
    /**
     * Arguments pass unchanged, so valid page and sort values are set by the repository.
     */
    suspend fun fetchPodcastPage(
        podcastId: String,
        sortBy: String,
        sort: String,
        page: Int
    ) = podcastRepository.getEpisodes(feed = podcastId, order = sort, orderBy = sortBy, page = page)
}
