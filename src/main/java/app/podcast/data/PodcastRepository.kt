/*
 * Declares suspending reads of podcasts, episodes and categories. Every result except
 * getEpisodeById comes wrapped in a DataContainer.
 */
package app.podcast.data

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.PodcastCategory

interface PodcastRepository {
    /**
     * Only category is nullable. getEpisodes takes order before orderBy, the reverse of this
     * method.
     */
    suspend fun getPodcastsForCategory(
        category: String?,
        orderBy: String,
        order: String,
        paginate: Int,
        page: Int,
    ): DataContainer<List<Podcast>>

    suspend fun getPodcastsByIds(ids: List<String>): DataContainer<List<Podcast>>

    suspend fun getEpisodes(
        feed: String,
        order: String,
        orderBy: String,
        page: Int
    ): DataContainer<List<Episode>>

    suspend fun getPodcastCategories(): DataContainer<List<PodcastCategory>>

    suspend fun getEpisodeById(id: String): List<Episode>
}
