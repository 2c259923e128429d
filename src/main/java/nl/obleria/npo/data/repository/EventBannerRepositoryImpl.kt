/*
 * Fetches the event banners for the build flavor's channel through a GraphQL query and maps them
 * to domain banners inside a DataContainer. If the request fails, the caller gets an empty list
 * paired with the exception, so a result always comes back.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.GetEventBannersQuery
import timber.log.Timber
import app.mapper.EventBannerMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.EventBanner
import xl.EventBannerRepository
import usecase.GetBuildFlavorChannelSlug

class EventBannerRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val eventBannerMapper: EventBannerMapper,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
) : EventBannerRepository {

    override suspend fun getEventBanners(): DataContainer<List<EventBanner>> {
        return try {
            val graphQlResponse = apolloClient
                .query(
                    GetEventBannersQuery(getBuildFlavorChannelSlug())
                )
                .execute()
            // Missing data at any level and null entries are dropped before mapping, so a response
            // without banners maps an empty list.
            DataContainer(eventBannerMapper.toEventBanners(graphQlResponse.data?.cmsAppEvents?.data.orEmpty().filterNotNull()))
        } catch (e: Exception) {
            Timber.d(e)
            DataContainer(emptyList(), e)
        }
    }
}
