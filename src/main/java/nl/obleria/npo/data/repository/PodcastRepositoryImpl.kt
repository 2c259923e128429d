/*
 * Fetches podcasts, podcast categories and episodes over GraphQL through an Apollo client, then
 * turns each response into domain models with an injected mapper. Every method follows the same
 * path: it builds a query, executes it, takes the returned list (or an empty one when any level is
 * missing), maps it and returns the result. Any Exception thrown along the way is logged at debug
 * level and replaced by an empty list. The DataContainer results also carry that exception as
 * error, while getEpisodeById returns only the bare list.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import app.graphql.GetEpisodeByIdQuery
import app.graphql.GetEpisodesByPodcastQuery
import app.graphql.GetPodcastCategoriesBySlugQuery
import app.graphql.GetPodcastsByCategoryAndChannelQuery
import app.graphql.PodcastsByIdsQuery
import timber.log.Timber
import app.mapper.EpisodeMapper
import app.mapper.PodcastCategoryMapper
import app.mapper.PodcastEpisodeMapper
import app.mapper.PodcastMapper
import app.mapper.CategoryPodcastMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.PodcastCategory
import app.podcast.data.PodcastRepository
import usecase.GetBuildFlavorChannelSlug

class PodcastRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val podcastCategoriesMapper: PodcastCategoryMapper,
    private val podcastsMapper: CategoryPodcastMapper,
    private val podcastByIdMapper: PodcastMapper,
    private val episodesMapper: EpisodeMapper,
    private val episodeByIdMapper: PodcastEpisodeMapper,
) : PodcastRepository {

    override suspend fun getPodcastsForCategory(
        category: String?,
        orderBy: String,
        order: String,
        paginate: Int,
        page: Int,
    ): DataContainer<List<Podcast>> = try {
        // Channel and category are wrapped in Optional.present, so a null category is sent as an
        // explicit null variable rather than being left out of the request.
        val response = apolloClient.query(
            GetPodcastsByCategoryAndChannelQuery(
                channel = Optional.present(getBuildFlavorChannelSlug()),
                category = Optional.present(category),
                orderBy = orderBy,
                orderDirection = order,
                limit = paginate,
                page = page,
            )
        ).execute()

        // Null data, null feeds or a null list all give an empty list, and null entries are
        // filtered out so the mapper only receives non-null items.
        DataContainer(data = podcastsMapper.map(response.data?.podcastFeeds?.data.orEmpty().filterNotNull()))
    } catch (exception: Exception) {
        Timber.d(exception)
        DataContainer(data = emptyList(), error = exception)
    }

    override suspend fun getPodcastsByIds(ids: List<String>): DataContainer<List<Podcast>> {
        // The ids are sent as one comma-separated string, so ["12", "34"] becomes "12,34".
        val joinedIds = ids.joinToString(",")
        return try {
            val response = apolloClient.query(
                PodcastsByIdsQuery(
                    ids = joinedIds,
                    orderDirection = "asc",
                    orderBy = "name",
                )
            ).execute()
            // The podcasts come back sorted ascending by name, not in the order of the ids passed
            // in.
            DataContainer(data = podcastByIdMapper.mapToPodcasts(response.data?.podcastFeeds?.data.orEmpty().filterNotNull()))
        } catch (exception: Exception) {
            Timber.d(exception)
            DataContainer(data = emptyList(), error = exception)
        }
    }

    override suspend fun getEpisodes(
        feed: String,
        order: String,
        orderBy: String,
        page: Int
    ): DataContainer<List<Episode>> = try {
        // Only a page number is sent here, with no page size, unlike the category query.
        val response = apolloClient.query(
            GetEpisodesByPodcastQuery(
                feed = feed,
                orderDirection = order,
                orderBy = orderBy,
                page = page
            )
        ).execute()
        DataContainer(data = episodesMapper.parseEpisodeItems(response.data?.podcastEpisodes?.data.orEmpty().filterNotNull()))
    } catch (exception: Exception) {
        Timber.d(exception)
        DataContainer(data = emptyList(), error = exception)
    }

    override suspend fun getPodcastCategories(): DataContainer<List<PodcastCategory>> = try {
        val response = apolloClient.query(
            GetPodcastCategoriesBySlugQuery(
                slug = getBuildFlavorChannelSlug(),
            ),
        ).execute()
        // This list is passed without filterNotNull, so the mapper receives the entries as the
        // response holds them, nulls included.
        DataContainer(data = podcastCategoriesMapper.map(response.data?.podcastCategories?.data ?: emptyList()))
    } catch (exception: Exception) {
        Timber.d(exception)
        DataContainer(data = emptyList(), error = exception)
    }

    /**
     * A failure cannot be told apart from a missing episode, because both yield an empty list and
     * no error reaches the caller.
     */
    override suspend fun getEpisodeById(id: String): List<Episode> = try {
        val response = apolloClient.query(
            GetEpisodeByIdQuery(
                id = id,
            )
        ).execute()
        episodeByIdMapper.parsePodcastEpisodes(response.data?.podcastEpisodes?.data.orEmpty().filterNotNull())
    } catch (exception: Exception) {
        Timber.d(exception)
        emptyList()
    }
}
