package repository

import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.domain.model.DataContainer
import kotlinx.coroutines.flow.Flow

/**
 * Fetches chart items and keeps the user's subscriptions to them: a Flow of all subscribed items,
 * lookups, and calls to subscribe and unsubscribe.
 */
interface ChartRepository {
    fun getAllSubscribedItems(): Flow<List<ChartItem>>

    suspend fun isSubscribedToItem(item: ChartItem): Boolean

    suspend fun getChartItems(
        chartId: String,
        withClassicalData: Boolean,
        limit: Int?
    ): DataContainer<List<ChartItem>>

    /**
     * Unsubscribing works by id alone or by the whole item.
     */
    fun unsubscribeFromChartItem(id: String)

    fun unsubscribeFromChartItem(item: ChartItem)

    suspend fun getSubscribedItemById(chartItemId: String): ChartItem?

    fun subscribeToChartItem(item: ChartItem)
}
