package chart

import nl.obleria.npo.domain.model.ChartItem
import repository.ChartRepository

class ChartItemDeleteUseCase(
    private val chartRepository: ChartRepository,
) {

    /**
     * Calls deleteChartItem, a separate repository call from removeChartItem.
     */
    fun deleteChartItem(item: ChartItem) {
        return chartRepository.deleteChartItem(item)
    }
}
