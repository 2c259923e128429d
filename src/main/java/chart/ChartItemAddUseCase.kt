package chart

import nl.obleria.npo.domain.model.ChartItem
import repository.ChartRepository

class ChartItemAddUseCase(
    private val chartRepository: ChartRepository,
) {

    /**
     * Suspends, unlike remove and delete; true when the item is subscribed to.
     */
    suspend fun addChartItem(item: ChartItem): Boolean {
        return chartRepository.isSubscribedToItem(item)
    }
}
