/*
 * Keeps chart data in two places: chart lists are fetched from a GraphQL API through Apollo, and
 * subscribed chart items are stored locally through a DAO. Subscribing and unsubscribing return at
 * once and do their DAO writes in a background coroutine scope. Reads go through the DAO and are
 * converted to domain ChartItem objects by mapper classes.
 */
package nl.obleria.npo.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import app.data.dao.ChartItemDao
import app.graphql.GetChartItemsQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import app.mapper.ChartItemEntityMapper
import app.mapper.ChartItemMapper
import app.mapper.ChartEditionMapper
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.domain.model.DataContainer
import repository.ChartRepository
import usecase.GetBuildFlavorChannelSlug

class ChartRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val subscribedChartItemDao: ChartItemDao,
    private val chartMapper: ChartEditionMapper,
    private val chartItemMapper: ChartItemEntityMapper,
    private val chartItemEntityMapper: ChartItemMapper,
    private val ioDispatcher: CoroutineDispatcher
) : ChartRepository {
    /**
     * The SupervisorJob keeps one failed subscribe or unsubscribe launch from cancelling the
     * scope, so later launches still run on ioDispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Each list the DAO emits is passed as a whole through chartItemEntityMapper.
     */
    override fun getAllSubscribedItems() =
        subscribedChartItemDao
            .observeAll()
            .map {
                chartItemEntityMapper.map(it)
            }

    /**
     * An item counts as subscribed when a stored row exists under its trackId.
     */
    override suspend fun isSubscribedToItem(item: ChartItem) =
        subscribedChartItemDao.getById(item.trackId) != null

    /**
     * Get the chart items with a chart id.
     * @param chartId The chart id.
     * @param withClassicalData When true, the request will contain classical data.
     * @param limit The number of chart items to fetch.
     */
    override suspend fun getChartItems(
        chartId: String,
        withClassicalData: Boolean,
        limit: Int?
    ): DataContainer<List<ChartItem>> {
        // Any failure is logged at debug level and returned as an empty list together with the
        // exception, so callers check the container and do not catch.
        return try {
            val response =
                apolloClient
                    .query(
                        GetChartItemsQuery(
                            channel = getBuildFlavorChannelSlug(),
                            chartId = chartId,
                            withClassicalData = withClassicalData,
                            limit = Optional.presentIfNotNull(limit)
                        )
                    )
                    .execute()
            DataContainer(chartMapper.toChartItems(response))
        } catch (ex: Exception) {
            Timber.d(ex)
            DataContainer(emptyList(), ex)
        }
    }

    override fun unsubscribeFromChartItem(id: String) {
        // The delete runs asynchronously, and callers cannot wait for it to finish.
        scope.launch {
            subscribedChartItemDao.deleteById(id)
        }
    }

    override fun unsubscribeFromChartItem(item: ChartItem) {
        scope.launch {
            subscribedChartItemDao.deleteById(item.trackId)
        }
    }

    override suspend fun getSubscribedItemById(chartItemId: String): ChartItem? =
        subscribedChartItemDao
            .getById(chartItemId)
            ?.let {
                // The mapper works on lists, so the single entity is wrapped and the first result
                // is taken.
                chartItemEntityMapper.map(listOf(it)).firstOrNull()
            }

    override fun subscribeToChartItem(item: ChartItem) {
        scope.launch {
            subscribedChartItemDao.insert(
                chartItemMapper.toChartItemEntities(listOf(item)).firstOrNull()
            )
        }
    }
}
