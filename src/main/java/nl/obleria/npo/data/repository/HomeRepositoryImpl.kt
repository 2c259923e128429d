/*
 * Loads the home screen content in one GraphQL query and maps the response to a HomeDataContainer.
 * Boolean flags switch the query's sections on or off, and the channel slug comes from the build
 * flavor. If the request fails, the caller receives an empty HomeDataContainer together with the
 * exception.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.ApolloClient
import app.graphql.GetHomeContentQuery
import timber.log.Timber
import app.mapper.HomeDataMapper
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.HomeDataContainer
import repository.HomeRepository
import usecase.GetBuildFlavorChannelSlug

class HomeRepositoryImpl(private val apolloClient: ApolloClient,
                         private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug): HomeRepository  {

    override suspend fun getHomeContent(withNewsArticles: Boolean,
                                        withPodcastSpotlights: Boolean,
                                        withLatestBroadcastItems: Boolean,
                                        withRadioProgrammes: Boolean,
                                        withPodcasts: Boolean,
                                        withClassicalData: Boolean): DataContainer<HomeDataContainer> {
        return try {
            // The flags reach the query in a different order from this method's parameters, with
            // podcast spotlights before news articles. Any change to either list must keep each
            // flag in its own query slot.
            val response = apolloClient.query(
                GetHomeContentQuery(
                    Optional.present(getBuildFlavorChannelSlug()),
                    8,
                    withPodcastSpotlights,
                    withNewsArticles,
                    withRadioProgrammes,
                    withPodcasts,
                    withLatestBroadcastItems,
                    withClassicalData
                )
            ).execute()

            // Unlike the other mappers in these repositories, this one is created on each call
            // rather than injected.
            val homeData = HomeDataMapper().mapHomeData(response)
            DataContainer(homeData)
        } catch (e: Exception) {
            Timber.d(e)
            DataContainer(HomeDataContainer(), e)
        }
    }
}
