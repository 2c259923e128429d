package chart

import nl.obleria.npo.domain.model.ChartItem
import repository.ChartRepository

class ChartItemRemoveUseCase(
    private val chartRepository: ChartRepository,
) {

    /**
     * Subscribes to the item; deleteChartItem unsubscribes from it.
     */
    fun removeChartItem(item: ChartItem) {
        return chartRepository.subscribeToChartItem(item)
    }
}
