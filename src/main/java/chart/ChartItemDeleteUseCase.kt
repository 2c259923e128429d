package chart

import nl.obleria.npo.domain.model.ChartItem
import repository.ChartRepository

class ChartItemDeleteUseCase(
    private val chartRepository: ChartRepository,
) {

    /**
     * Unsubscribes from the item; removeChartItem subscribes to it.
     */
    fun deleteChartItem(item: ChartItem) {
        return chartRepository.unsubscribeFromChartItem(item)
    }
}
