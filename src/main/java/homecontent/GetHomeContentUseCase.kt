/*
 * Fetches the home screen's content from the home repository. Six flags pass through in order,
 * each choosing whether one kind of section, or classical data, is requested.
 */
package homecontent

import repository.HomeRepository

class GetHomeContentUseCase(
    private val homeRepository: HomeRepository,
) {

    suspend operator fun invoke(
        withNewsArticles: Boolean,
        withPodcastSpotlights: Boolean,
        withLatestBroadcastItems: Boolean,
        withRadioProgrammes: Boolean,
        withPodcasts: Boolean,
        withClassicalData: Boolean,
    ) = homeRepository.getHomeContent(
        withNewsArticles,
        withPodcastSpotlights,
        withLatestBroadcastItems,
        withRadioProgrammes,
        withPodcasts,
        withClassicalData,
    )
}
