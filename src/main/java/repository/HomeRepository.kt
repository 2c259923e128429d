/*
 * Loads the home screen's content in one suspending call; each flag decides whether one kind of
 * section is included.
 */
package repository

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.HomeDataContainer

interface HomeRepository {
    suspend fun getHomeContent(
        withNewsArticles: Boolean,
        withPodcastSpotlights: Boolean,
        withLatestBroadcastItems: Boolean,
        withRadioProgrammes: Boolean,
        withPodcasts: Boolean,
        withClassicalData: Boolean
    ): DataContainer<HomeDataContainer>
}
